/*
 * Builds a post request for chat/sendgift with sid and pid.
 */
package com.game.hl.entity.requestBean;

public class SendGiftReq extends BaseRequestBean {
    public SendGiftReq(String sid,String pid){
        params.put("sid", sid);
        params.put("pid", pid);
        this.faceId = "chat/sendgift";
        this.requestType = "post";
    }
}
