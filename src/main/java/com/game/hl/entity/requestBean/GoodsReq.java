/*
 * Builds a get request for system/goods that puts no params.
 */
package com.game.hl.entity.requestBean;

public class GoodsReq extends BaseRequestBean {
    public GoodsReq(){
        this.faceId = "system/goods";
        this.requestType = "get";
    }
}
