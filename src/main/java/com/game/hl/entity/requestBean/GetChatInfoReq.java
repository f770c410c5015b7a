/*
 * Builds a get request for chat/info with cid and user_type.
 */
package com.game.hl.entity.requestBean;

public class GetChatInfoReq extends BaseRequestBean {
    public GetChatInfoReq(String cid, String user_type){
        params.put("cid", cid);
        params.put("user_type", user_type);
        this.faceId = "chat/info";
        this.requestType = "get";
    }
}
