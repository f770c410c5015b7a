/*
 * Builds a get request for user/info with uid.
 */
package com.game.hl.entity.requestBean;

public class GetUserInfoReq extends BaseRequestBean {
    public GetUserInfoReq(String uid){
        params.put("uid", uid);
        this.faceId = "user/info";
        this.requestType = "get";
    }
}
