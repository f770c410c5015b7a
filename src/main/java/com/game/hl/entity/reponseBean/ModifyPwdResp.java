/*
 * Password change response whose data returns a token and a uid, as the sample JSON shows.
 */
package com.game.hl.entity.reponseBean;

public class ModifyPwdResp extends BaseResponseBean {
	// {"status":true,"code":200,"msg":"","data":{"token":"token","uid":"uid"}}
	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String token;
		public String uid;
	}

}
