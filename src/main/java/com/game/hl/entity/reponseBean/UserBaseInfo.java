/*
 * Minimal user profile: uid, avatar, nickname and level, all as strings.
 */
package com.game.hl.entity.reponseBean;

public class UserBaseInfo {
	public String uid;
	public String user_head;// 头像
	public String user_nname;// 昵称
	public String level;

}
