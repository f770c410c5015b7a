/*
 * One order entry with a user uid, avatar, nickname and level, plus money, pid, matching and send
 * time.
 */
package com.game.hl.entity.reponseBean;

public class ServantOrder {

	public String uid;
	public String user_head; // 头像
	public String pid;
	public String matching;
	public String id;
	public String send_time;
	public String user_nname; // 昵称
	public String money;
	public String level;

}
