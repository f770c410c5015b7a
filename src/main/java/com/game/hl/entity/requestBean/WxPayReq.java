/*
 * Builds a POST to userpay/wxPay for the goods given as good_id.
 */
package com.game.hl.entity.requestBean;

public class WxPayReq extends BaseRequestBean {

	public WxPayReq(String goodId) {
		super();
		params.put("good_id", goodId);
		this.faceId="userpay/wxPay";
		this.requestType="post";
	}

}
