/*
 * Chat application response whose data returns an order_id and wealth as a decimal string; the
 * servantList may be null, as the sample shows.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class UserApplyChatResp extends BaseResponseBean {
	// {"status":true,"code":200,"msg":"","data":{"order_id":"order_id","wealth":"999.25","servantList":null}}

	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String order_id;
		public String wealth;
		public ArrayList<Servant> servantList;

	}

}
