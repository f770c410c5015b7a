/*
 * Plain holder for one record row: title, creation time, money and state.
 */
package com.game.hl.entity.reponseBean;

public class Record {
	public String title;
	public String create_time;
	public String money;
	public String state;

}
