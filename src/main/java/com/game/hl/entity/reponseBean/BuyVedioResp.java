/*
 * Reply with code, msg and a Data payload holding one wealth string.
 */
package com.game.hl.entity.reponseBean;

public class BuyVedioResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	public class Data {
		
		public String wealth;
		
	}

}
