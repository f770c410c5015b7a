/*
 * One user chat session row holding a state and the now, start and end times.
 */
package com.game.hl.entity.reponseBean;

public class UserChat {
	
	public String id;
	public String uid;
	public String state;
	public String now_time;
	public String start_time;
	public String end_time;

}
