/*
 * Robot apply response with only a status code and a message.
 */
package com.game.hl.entity.reponseBean;

public class RobotApplyResp extends BaseResponseBean {
	public String code;
	public String msg;
}
