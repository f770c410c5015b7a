/*
 * One assessment entry: id, content, level, title, state, uid and create_time, all held as
 * Strings.
 */
package com.game.hl.entity.reponseBean;

public class ChatAssess extends BaseResponseBean{
	
	public String id;
	public String content;
	public String level;
	public String title;
	public String state;
	public String uid;
	public String create_time;

}
