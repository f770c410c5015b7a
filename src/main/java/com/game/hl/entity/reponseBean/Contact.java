/*
 * One contact entry with remark, uid, byname, nickname, head image, birthday, create_time, labels
 * and hi_id, all Strings except the label list.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class Contact {
	
	/**
	 * 备注
	 */
	public String remark;
	public String uid;
	public String byname;
	public String user_nname;
	public String user_head;
	public String birthday;
	public String create_time;
	public ArrayList<String> label;
	public String hi_id;


}
