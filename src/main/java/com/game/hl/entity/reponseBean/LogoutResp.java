/*
 * Logout response that has no data payload, only a code and a message.
 */
package com.game.hl.entity.reponseBean;

/*登出 返回*/
public class LogoutResp extends BaseResponseBean {
//	{"status":true,"code":200,"msg":"成功登出"}

	public String code;
	public String msg;
}
