/*
 * Builds a post request for chat/freetime with uid.
 */
package com.game.hl.entity.requestBean;

public class GiveFreeTimeReq extends BaseRequestBean {
    public GiveFreeTimeReq(String uid){
        params.put("uid", uid);
        this.faceId = "chat/freetime";
        this.requestType = "post";
    }
}
