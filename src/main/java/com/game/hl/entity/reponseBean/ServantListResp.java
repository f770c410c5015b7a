/*
 * Response whose data field is itself the list of Servant entries.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ServantListResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<Servant> data;

}
