/*
 * Holds just the code and msg strings of a reply, nothing more.
 */
package com.game.hl.entity.reponseBean;

public class ContactDeleteResp extends BaseResponseBean {

	public String code;
	public String msg;
}
