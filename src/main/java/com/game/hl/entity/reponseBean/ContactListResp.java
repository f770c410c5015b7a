/*
 * Reply whose data is a list of Contact entries, plus code and msg.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ContactListResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<Contact> data;
	
}
