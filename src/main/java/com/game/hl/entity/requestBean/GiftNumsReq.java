/*
 * Builds a get request for gift/nums that puts no params.
 */
package com.game.hl.entity.requestBean;

public class GiftNumsReq extends BaseRequestBean {
    public GiftNumsReq(){
        this.faceId = "gift/nums";
        this.requestType = "get";
    }
}
