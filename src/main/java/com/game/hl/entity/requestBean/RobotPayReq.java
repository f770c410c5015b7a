/*
 * Builds a post request for chat/robotpay with pid; sid is added only when non-null.
 */
package com.game.hl.entity.requestBean;

public class RobotPayReq extends BaseRequestBean {
    public RobotPayReq(String pid,String sid){
        params.put("pid", pid);
        if(sid != null)    params.put("sid", sid);
        this.faceId = "chat/robotpay";
        this.requestType = "post";
    }
}
