/*
 * Builds a GET to tel/verify that sends the phone number as tel and the code as code.
 */
package com.game.hl.entity.requestBean;

public class VerifyReq extends BaseRequestBean {

	public VerifyReq(String username,String code) {
		super();
		this.params.put("tel", username);//手机号
		this.params.put("code", code);//验证码
		this.faceId="tel/verify";
		this.requestType="get";
	}



}
