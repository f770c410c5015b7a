/*
 * Minimal servant profile: uid, avatar, nickname, level and a list of skill labels.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ServantBaseInfo {
	public String uid;
	public String user_head;// 头像
	public String user_nname;// 昵称
	public String level;
	public ArrayList<String> label;// 技能 数组

}
