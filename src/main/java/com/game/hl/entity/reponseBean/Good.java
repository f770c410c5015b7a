/*
 * A purchasable good stored in the Good table via Model; its id field is kept under the gid
 * column, and name, scene, balance, money, description, type and wares_id map to like-named
 * columns, all as Strings.
 */
package com.game.hl.entity.reponseBean;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

@Table(name = "Good")
public class Good extends Model{
	@Column(name = "gid")
	public String id;
	@Column(name = "name")
	public String name;
	@Column(name = "scene")
	public String scene;
	@Column(name = "balance")
	public String balance;
	@Column(name = "money")
	public String money;
	@Column(name = "description")
	public String description;
	@Column(name = "type")
	public String type;
	@Column(name = "wares_id")
	public String wares_id;

}
