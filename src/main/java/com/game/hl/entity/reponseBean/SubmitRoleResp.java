/*
 * Role submission response with only status code and message fields.
 */
package com.game.hl.entity.reponseBean;

public class SubmitRoleResp extends BaseResponseBean {
	// {"status":true,"code":200,"msg":""}
	public String code;
	public String msg;
}
