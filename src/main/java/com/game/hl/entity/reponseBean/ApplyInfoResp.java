/*
 * Reply with code, msg and a Data payload of wealth, state and money, all Strings.
 */
package com.game.hl.entity.reponseBean;

public class ApplyInfoResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	public class Data {
		
		public String wealth;
		public String state;
		public String money;
		
	}

}
