/*
 * Stored prop definition in the Props table. Every attribute is held as a string, including
 * duration, balance and the is_show flag, so any numeric use needs parsing first.
 */
package com.game.hl.entity.reponseBean;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

@Table(name = "Props")
public class Props extends Model {

	/**
	 * Saved under the column pid rather than id.
	 */
	@Column(name = "pid")
	public String id;
	@Column(name = "name")
	public String name;
	@Column(name = "title")
	public String title;
	@Column(name = "filepath")
	public String filepath;
	@Column(name = "icon")
	public String icon;
	@Column(name = "type")
	public String type;
	@Column(name = "duration")
	public String duration;
	@Column(name = "balance")
	public String balance;
	@Column(name = "is_show")
	public String is_show;
	@Column(name = "time_bucket")
	public String time_bucket;
	@Column(name = "timeStr")
	public String timeStr;
}
