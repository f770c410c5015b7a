/*
 * One servant in a type listing: uid, avatar, nickname, sex, labels, birthday and last login time.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class SpecificServant {

	public String uid;
	public String user_head;
	public String user_nname;
	public String sex;
	public ArrayList<String> label;
	public String birthday;
	public String login_time;

}
