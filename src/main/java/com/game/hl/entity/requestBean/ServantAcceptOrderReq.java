/*
 * Builds a post request for chat/acceptorder with order_id.
 */
package com.game.hl.entity.requestBean;

public class ServantAcceptOrderReq extends BaseRequestBean {
    public ServantAcceptOrderReq(String order_id){
        params.put("order_id", order_id);
        this.faceId = "chat/acceptorder";
        this.requestType = "post";
    }
}
