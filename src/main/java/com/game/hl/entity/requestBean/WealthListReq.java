/*
 * Builds a GET to userpay/mylist for one page of records, passing page and size through unchanged.
 */
package com.game.hl.entity.requestBean;

public class WealthListReq extends BaseRequestBean {

	public WealthListReq(String page,String size) {
		super();
		this.params.put("page", page);
		this.params.put("size", size);
		this.faceId="userpay/mylist";
		this.requestType="get";
	}




}
