/*
 * Builds a post request for chat/complain with order_id and type; ComplainReq targets the same
 * endpoint with uid instead.
 */
package com.game.hl.entity.requestBean;

public class ChatComplain extends BaseRequestBean {
    public ChatComplain(String orderId, String type){
        params.put("order_id", orderId);
        params.put("type", type);
        this.faceId = "chat/complain";
        this.requestType = "post";
    }
}
