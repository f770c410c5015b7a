/*
 * Builds a post request for system/feedback with the content text.
 */
package com.game.hl.entity.requestBean;

public class FeedBackReq extends BaseRequestBean {
    public FeedBackReq(String  content){
        params.put("content", content);
        this.faceId = "system/feedback";
        this.requestType = "post";
    }
}
