/*
 * Servant order acceptance response with only a code and a message.
 */
package com.game.hl.entity.reponseBean;

public class ServantAcceptOrderResp extends BaseResponseBean {
	public String code;
	public String msg;
}
