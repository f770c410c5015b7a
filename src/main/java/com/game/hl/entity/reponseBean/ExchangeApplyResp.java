/*
 * Reply with code, msg and a Data payload carrying an order_id and a money amount.
 */
package com.game.hl.entity.reponseBean;

/**
 * 申请提现code
 */
public class ExchangeApplyResp extends BaseResponseBean{

	public String code;
	public Data data;
	public String msg;

	public class Data {
		
		public String order_id;
		public String money;
		
	}

}
