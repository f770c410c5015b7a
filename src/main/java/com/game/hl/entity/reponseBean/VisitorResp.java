/*
 * Visitor login response whose data returns a token, a uid, a state and basic profile fields. It
 * also carries string flags that tell the account kind and whether the visitor is new.
 */
package com.game.hl.entity.reponseBean;

public class VisitorResp extends BaseResponseBean {
	// {"status":true,"code":200,"msg":"", "data":{"token":"token","uid":"uid",
	// "state":"0","user_head":"user_head","user_nname":"user_nname","user_type":"0",
	// "is_new":"0"}}

	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String token;
		public String uid;
		public String state;
		public String user_head;// 用户头像地址
		public String user_nname; // 昵称
		public String user_type;// 0游客，1正式用户
		public String is_new;// 0旧游客,1新游客

	}

}
