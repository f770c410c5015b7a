/*
 * Gift sending response whose data carries only the wealth value, kept as a string.
 */
package com.game.hl.entity.reponseBean;

public class SendGiftResp extends BaseResponseBean {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		// {"status":true,"code":200,"msg":"","data":{"wealth":"wealth"}}

		public String wealth;
	}
}
