package com.game.hl.entity.reponseBean;

public class ComplainResp extends BaseResponseBean {

	/**
	 * Status-only reply. code and msg are left unparsed.
	 */
	public String code;
	public String msg;
}
