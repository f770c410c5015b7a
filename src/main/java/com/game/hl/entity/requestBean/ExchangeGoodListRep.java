/*
 * Builds a get request for exchange/glist that puts no params.
 */
package com.game.hl.entity.requestBean;

public class ExchangeGoodListRep extends BaseRequestBean {
    public ExchangeGoodListRep(){
        this.faceId = "exchange/glist";
        this.requestType = "get";
    }
}
