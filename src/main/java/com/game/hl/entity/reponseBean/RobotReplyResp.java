/*
 * Robot reply response holding just a status code and a message.
 */
package com.game.hl.entity.reponseBean;

public class RobotReplyResp extends BaseResponseBean {
	public String code;
	public String msg;

}
