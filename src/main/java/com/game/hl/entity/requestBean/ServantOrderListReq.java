/*
 * Builds a get request for chat/servantorderlist with page and size.
 */
package com.game.hl.entity.requestBean;

public class ServantOrderListReq extends BaseRequestBean {
    public ServantOrderListReq(String page, String size){
        params.put("page", page);
        params.put("size", size);
        this.faceId = "chat/servantorderlist";
        this.requestType = "get";
    }
}
