/*
 * Registration response whose data returns the token, the uid and the sex chosen at signup.
 */
package com.game.hl.entity.reponseBean;

public class RegistResp extends BaseResponseBean {
	// {"status":true,"code":200,"msg":"","data":{"token":"token","uid":"uid","sex":"0"}}

	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String token;
		public String uid;
		public String sex;// 选择的性别

	}

}
