/*
 * Builds a POST to chat/userapply. sid, pid and type (taken from playtime) are always put, and
 * activeMeasure is sent under the key sex only when it is non-null.
 */
package com.game.hl.entity.requestBean;

public class UserApplyChatReq extends BaseRequestBean {

	/**
	 * 申请聊天
	 */
	public UserApplyChatReq(String servantId,String userId,String playtime,String activeMeasure) {
		super();
		this.params.put("sid", servantId);//陪玩id
		this.params.put("pid", userId);
		this.params.put("type", playtime);
		if(activeMeasure!=null){
			this.params.put("sex", activeMeasure);
		}
		this.faceId="chat/userapply";
		this.requestType="post";
	}






}
