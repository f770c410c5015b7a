/*
 * Builds a get request for servant/info with sid.
 */
package com.game.hl.entity.requestBean;

public class ServantInfoReq  extends BaseRequestBean {
    public ServantInfoReq(String sid){
        params.put("sid", sid);
        this.faceId = "servant/info";
        this.requestType = "get";
    }
}
