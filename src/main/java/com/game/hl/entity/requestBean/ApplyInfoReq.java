/*
 * Builds a get request for exchange/applyinfo that puts no params.
 */
package com.game.hl.entity.requestBean;

public class ApplyInfoReq extends BaseRequestBean {
    public ApplyInfoReq(){
        this.faceId = "exchange/applyinfo";
        this.requestType = "get";
    }
}
