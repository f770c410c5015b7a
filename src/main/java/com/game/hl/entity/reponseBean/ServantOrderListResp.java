/*
 * Response whose data is a bare list of ServantOrder entries.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ServantOrderListResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<ServantOrder> data;

}
