/*
 * Reply with code, msg and a non-static inner Data holding an order_id.
 */
package com.game.hl.entity.reponseBean;

public class AliPayResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	public class Data {

		public String order_id;
	}
	
}
