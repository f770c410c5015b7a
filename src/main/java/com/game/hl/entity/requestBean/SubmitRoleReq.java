/*
 * Builds a POST request to user/role whose only parameter is the given role.
 */
package com.game.hl.entity.requestBean;

public class SubmitRoleReq extends BaseRequestBean {
	
	public SubmitRoleReq(String role) {
		super();
		this.params.put("role", role);
		this.faceId="user/role";
		this.requestType="post";
	}




}
