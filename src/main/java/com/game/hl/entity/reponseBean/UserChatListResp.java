/*
 * Response whose data is a bare list of UserChat rows.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class UserChatListResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<UserChat> data;

}
