/*
 * Reply with code, msg and a Data payload holding one order_id.
 */
package com.game.hl.entity.reponseBean;

public class GoodPayResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	public class Data {
		
		public String order_id;
		
	}

}
