/*
 * Builds a get request for gift/loglist with page and size.
 */
package com.game.hl.entity.requestBean;

public class GiftLoglistRep extends BaseRequestBean {
    public GiftLoglistRep(String page,String size){
        params.put("page", page);
        params.put("size", size);
        this.faceId = "gift/loglist";
        this.requestType = "get";
    }
}
