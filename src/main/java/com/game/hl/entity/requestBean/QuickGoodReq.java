/*
 * Builds a get request for system/quickGoods that puts no params.
 */
package com.game.hl.entity.requestBean;

public class QuickGoodReq extends BaseRequestBean {
    public QuickGoodReq(){
        this.faceId = "system/quickGoods";
        this.requestType = "get";
    }
}
