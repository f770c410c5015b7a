/*
 * Maps a gift record to the Gift table through the Model base class; each public String field is
 * tied by its @Column annotation to a column of the same name, and each has a getter and setter
 * that read or write that field directly.
 */
package com.game.hl.entity;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

/**
 * 已赠送的礼物
 */
@Table(name = "Gift")
public class Gift extends Model{
	
	/**
	 * 服务器Id
	 */
	@Column(name = "mine_id")
	public String mine_id;
	
	/**
	 * 用户ID
	 */
	@Column(name = "user_id")
	public String user_id;

	/**
	 * 是否显示
	 */
	@Column(name = "is_show")
	public String is_show;

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public String getMine_id() {
		return mine_id;
	}

	public void setMine_id(String mine_id) {
		this.mine_id = mine_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	
}
