/*
 * Carries only the code and msg strings of a reply, with no payload.
 */
package com.game.hl.entity.reponseBean;

public class AssessDelResp extends BaseResponseBean {

	public String code;
	public String msg;
}
