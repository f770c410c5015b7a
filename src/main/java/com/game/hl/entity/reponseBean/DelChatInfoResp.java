/*
 * Holds only the code and msg strings of a reply, with no payload.
 */
package com.game.hl.entity.reponseBean;

/**
 * 删除聊天窗口id
 */
public class DelChatInfoResp extends BaseResponseBean {

	public String code;
	public String msg;

}
