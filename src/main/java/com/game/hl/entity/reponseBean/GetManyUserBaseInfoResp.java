/*
 * Reply whose data is a list of UserBaseInfo entries, plus code and msg.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class GetManyUserBaseInfoResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<UserBaseInfo> data;

}
