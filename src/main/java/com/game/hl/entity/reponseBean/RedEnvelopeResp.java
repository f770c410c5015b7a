/*
 * Red envelope response whose data carries only wealth, a decimal amount sent as a string such as
 * "0.00".
 */
package com.game.hl.entity.reponseBean;

public class RedEnvelopeResp extends BaseResponseBean {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		// {"status":true,"code":200,"msg":"","data":{"wealth":"0.00"}}
		public String wealth;

	}

}
