/*
 * Builds a post request for chat/report with uid.
 */
package com.game.hl.entity.requestBean;

public class ChatReportReq extends BaseRequestBean {
    public ChatReportReq(String uid){
        params.put("uid", uid);
        this.faceId = "chat/report";
        this.requestType = "post";
    }
}
