/*
 * Response whose data is itself a list of ServantChat rows, with no wrapper object.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ServantChatListResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<ServantChat> data;

}
