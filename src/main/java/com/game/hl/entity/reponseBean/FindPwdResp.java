/*
 * Reply with code, msg and a Data payload holding uid, token and sex.
 */
package com.game.hl.entity.reponseBean;

public class FindPwdResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	public class Data {
		
		public String uid;
		public String token;
		public String sex;
	}

}
