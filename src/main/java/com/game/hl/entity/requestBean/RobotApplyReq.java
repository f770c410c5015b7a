/*
 * Builds a post request for chat/robotapply with head; sid is added only when non-null.
 */
package com.game.hl.entity.requestBean;

public class RobotApplyReq extends BaseRequestBean {
    public RobotApplyReq(String head,String sid){
        params.put("head", head);
        if(sid != null)    params.put("sid", sid);
        this.faceId = "chat/robotapply";
        this.requestType = "post";
    }
}
