/*
 * Maps a robot entry to the Robot table through Model, with each public String field tied by
 * @Column to a column of the same name: robot_id, user_id, name, head, show_photo, talked and
 * hi_id. Every field has a getter and setter that read or write it directly, so the field and its
 * accessors always agree.
 */
package com.game.hl.entity;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

/**
 * 机器人
 */
@Table(name = "Robot")
public class Robot extends Model{
	
	/**
	 * 服务器Id
	 */
	@Column(name = "robot_id")
	public String robot_id;
	
	/**
	 * 用户ID
	 */
	@Column(name = "user_id")
	public String user_id;
	
	/**
	 * 名称
	 */
	@Column(name = "name")
	public String name;
	
	/**
	 * 头像
	 */
	@Column(name = "head")
	public String head;

	public String getRobot_id() {
		return this.robot_id;
	}

	public void setRobot_id(String robot_id) {
		this.robot_id = robot_id;
	}

	public String getUser_id() {
		return this.user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead() {
		return this.head;
	}

	public void setHead(String head) {
		this.head = head;
	}
	
	@Column(name = "show_photo")
	public String show_photo;

	public String getShow_photo() {
		return show_photo;
	}

	public void setShow_photo(String show_photo) {
		this.show_photo = show_photo;
	}

	/**
	 * talked and hi_id are declared beside their accessors further down, but are mapped to columns
	 * the same way as the fields above.
	 */
	@Column(name = "talked")
	public String talked;

	public String getTalked() {
		return this.talked;
	}

	public void setTalked(String talked) {
		this.talked = talked;
	}

	@Column(name = "hi_id")
	public String hi_id;

	public String getHi_id() {
		return this.hi_id;
	}

	public void setHi_id(String hi_id) {
		this.hi_id = hi_id;
	}
}
