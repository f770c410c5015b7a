/*
 * Send code response with no payload beyond the code and the message.
 */
package com.game.hl.entity.reponseBean;

public class SendCodeResp extends BaseResponseBean {
	public String code;
	public String msg;
}
