/*
 * Reply whose data is a list of Record entries, plus code and msg.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class GiftLoglistResq extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<Record> data;
	
}
