/*
 * Describes one video as a row of the Video table via Model and @Table and @Column, holding the
 * video address, cover image, type, sid and isSee as Strings.
 */
package com.game.hl.entity;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

/**
 * 视频
 */
@Table(name = "Video")
public class Video extends Model{
	
	/**
	 * 服务器Id
	 */
	@Column(name = "video_id")
	public String id;
	
	/**
	 * 视频
	 */
	@Column(name = "video")
	public String video;
	
	/**
	 * 封面
	 */
	@Column(name = "img")
	public String img;
	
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
	 * The server id is held in the field id but mapped to the video_id column; getVideo_id and
	 * setVideo_id read and write that same field.
	 */
	public String getVideo_id() {
		return id;
	}

	public void setVideo_id(String video_id) {
		this.id = video_id;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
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
