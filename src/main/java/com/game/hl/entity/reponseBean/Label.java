/*
 * Stored label row whose id field is saved under the column lid, not id.
 */
package com.game.hl.entity.reponseBean;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

@Table(name = "Label")
public class Label extends Model {

	@Column(name = "lid")
	public String id;
	@Column(name = "name")
	public String name;
}
