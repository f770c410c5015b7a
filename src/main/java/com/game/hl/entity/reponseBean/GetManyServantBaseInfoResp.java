/*
 * Reply whose data is a list of ServantBaseInfo entries, plus code and msg.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class GetManyServantBaseInfoResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<ServantBaseInfo> data;

}
