/*
 * Contact update response carrying only a code and a message.
 */
package com.game.hl.entity.reponseBean;

public class UpdateContactResp extends BaseResponseBean {
	public String code;
	public String msg;
}
