/*
 * Builds a post request for chat/robotreply with head; sid is added only when non-null.
 */
package com.game.hl.entity.requestBean;

public class RobotReplyReq extends BaseRequestBean {
    public RobotReplyReq(String head,String sid){
        params.put("head", head);
        if(sid != null)    params.put("sid", sid);
        this.faceId = "chat/robotreply";
        this.requestType = "post";
    }
}
