/*
 * Verification response holding only a status code and a message.
 */
package com.game.hl.entity.reponseBean;

public class VerifyResp extends BaseResponseBean {
	public String code;
	public String msg;

}
