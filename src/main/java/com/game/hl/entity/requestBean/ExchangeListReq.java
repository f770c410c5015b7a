/*
 * Builds a get request for exchange/mylist with page and size.
 */
package com.game.hl.entity.requestBean;

public class ExchangeListReq extends BaseRequestBean {
    public ExchangeListReq(String page, String size){
        params.put("page", page);
        params.put("size", size);
        this.faceId = "exchange/mylist";
        this.requestType = "get";
    }
}
