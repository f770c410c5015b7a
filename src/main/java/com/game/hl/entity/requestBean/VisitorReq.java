/*
 * Builds a POST to user/visitor with no parameters; only the endpoint and the method are set.
 */
package com.game.hl.entity.requestBean;

public class VisitorReq extends BaseRequestBean {

	public VisitorReq() {
		super();
		this.faceId="user/visitor";
		this.requestType="post";
	}

}
