/*
 * Reply with code, msg and a Data payload holding one end_time string.
 */
package com.game.hl.entity.reponseBean;

public class GiveFreeTimeResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	public class Data {
		
		public String end_time;
		
	}

}
