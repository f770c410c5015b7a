package com.game.hl.entity.reponseBean;

/* 登陆 返回 */
public class LoginResp extends BaseResponseBean {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		// {"status":true,"code":200,"msg":"","data":{"token":"token","uid":"uid","state":"0",
		// "user_type":"0","auth_state":"0","sex":"0"}}

		public String token;
		public String uid;
		public String state;
		public String user_type;
		/**
		 * All values, these codes included, are strings, so compare them with equals, not ==.
		 */
		public String auth_state; // 男才验证 0 未认证 1 认证中 2认证成功 3认证失败
		// 0 男 1女自己性别
		public String sex;

	}

}
