/*
 * Builds a post request for chat/chatassess, where the orderId argument is stored under order_id
 * next to level and content.
 */
package com.game.hl.entity.requestBean;

public class ChatAssessReq extends BaseRequestBean {
    public ChatAssessReq(String orderId,String level,String content){
        params.put("order_id", orderId);
        params.put("level", level);
        params.put("content", content);
        this.faceId = "chat/chatassess";
        this.requestType = "post";
    }
}
