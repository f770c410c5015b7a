/*
 * Builds a GET for one page of a wealth record log, choosing the endpoint from type.
 */
package com.game.hl.entity.requestBean;

public class WealthRecordLogReq extends BaseRequestBean {

	public WealthRecordLogReq(String type,String page,String size) {
		super();
		this.params.put("page", page);
		this.params.put("size", size);
		// Only the exact string "1" picks the user log; any other value selects the servant log,
		// and a null type throws NullPointerException.
		if(type.equals("1")){
			this.faceId="user/wealthrecordlog";
		}else{
			this.faceId="servant/wealthrecordlog";
		}
		this.requestType="get";
	}





}
