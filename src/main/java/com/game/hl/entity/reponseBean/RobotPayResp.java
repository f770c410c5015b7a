/*
 * Robot payment response whose data returns wealth and an order_id, both as strings.
 */
package com.game.hl.entity.reponseBean;

public class RobotPayResp extends BaseResponseBean {

	// {"status":true,"code":200,"msg":"","data":{"wealth":"0.00","order_id":"order_id"}}
	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String wealth;
		public String order_id;

	}

}
