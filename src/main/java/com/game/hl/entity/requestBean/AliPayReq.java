/*
 * Builds a post request for userpay/aliPay that carries only good_id.
 */
package com.game.hl.entity.requestBean;

public class AliPayReq  extends BaseRequestBean {
    public AliPayReq(String good_id){
        params.put("good_id", good_id);
        this.faceId = "userpay/aliPay";
        this.requestType = "post";
    }
}
