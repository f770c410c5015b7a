/*
 * Describes one photo as a row of the Photo table via Model and the @Table and @Column
 * annotations, and is Serializable so instances can be passed as serialized objects. It holds the
 * original and thumbnail image URLs, a type, sid and isSee, all as Strings.
 */
package com.game.hl.entity;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

import java.io.Serializable;

/**
 * 照片
 */
@Table(name = "Photo")
public class Photo extends Model implements Serializable{
	
	/**
	 * 服务器Id
	 */
	@Column(name = "photo_id")
	public String id;
	
	/**
	 * 原图
	 */
	@Column(name = "imgurl")
	public String imgurl;
	
	/**
	 * 缩略图
	 */
	@Column(name = "thumburl")
	public String thumburl;
	
	/**
	 * 类型
	 */
	@Column(name = "type")
	public String type;
	
	@Column(name = "sid")
	public String sid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The server id lives in the field named id but is stored under the photo_id column; this
	 * getter and setPhoto_id read and write that same field under the photo_id name.
	 */
	public String getPhoto_id() {
		return id;
	}

	public void setPhoto_id(String photo_id) {
		this.id = photo_id;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getThumburl() {
		return thumburl;
	}

	public void setThumburl(String thumburl) {
		this.thumburl = thumburl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "isSee")
	public String isSee;

	public String getIsSee() {
		return isSee;
	}

	public void setIsSee(String isSee) {
		this.isSee = isSee;
	}
}
