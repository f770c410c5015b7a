/*
 * Builds a GET to chat/userchatlist for one page of chats, passing the page and size strings
 * through as given.
 */
package com.game.hl.entity.requestBean;

public class UserChatListReq extends BaseRequestBean {

	public UserChatListReq(String page,String size) {
		super();
		this.params.put("page", page);//page
        this.params.put("size", size);
		this.faceId="chat/userchatlist";
		this.requestType="get";
	}






}
