/*
 * Builds a post request for userpay/pay with good_id.
 */
package com.game.hl.entity.requestBean;

public class GoodPayReq extends BaseRequestBean {
    public GoodPayReq(String good_id){
        params.put("good_id", good_id);
        this.faceId = "userpay/pay";
        this.requestType = "post";
    }
}
