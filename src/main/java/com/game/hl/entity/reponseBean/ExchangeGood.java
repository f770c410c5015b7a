/*
 * An exchange option stored in the ExchangeGood table via Model; its id field is kept under the
 * eid column, while money and title map to like-named columns.
 */
package com.game.hl.entity.reponseBean;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

@Table(name = "ExchangeGood")
public class ExchangeGood extends Model{

	@Column(name = "eid")
	public String id;
	@Column(name = "money")
	public String money;
	@Column(name = "title")
	public String title;

}
