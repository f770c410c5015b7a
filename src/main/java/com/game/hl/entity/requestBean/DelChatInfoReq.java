/*
 * Builds a post request for chat/delinfo with user_page and order_id.
 */
package com.game.hl.entity.requestBean;

public class DelChatInfoReq extends BaseRequestBean {
    public DelChatInfoReq(String user_page, String order_id){
        params.put("user_page", user_page);
        params.put("order_id", order_id);
        this.faceId = "chat/delinfo";
        this.requestType = "post";
    }
}
