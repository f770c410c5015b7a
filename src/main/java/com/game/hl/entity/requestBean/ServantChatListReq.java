/*
 * Builds a get request for chat/servantchatlist with page and size.
 */
package com.game.hl.entity.requestBean;

public class ServantChatListReq extends BaseRequestBean {
    public ServantChatListReq(String page, String size){
        params.put("page", page);
        params.put("size", size);
        this.faceId = "chat/servantchatlist";
        this.requestType = "get";
    }
}
