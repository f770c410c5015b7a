/*
 * Builds a get request for chat/assesslist, where userType is sent as user_type along with page
 * and size.
 */
package com.game.hl.entity.requestBean;

public class GetChatAssessListReq extends BaseRequestBean {
    public GetChatAssessListReq(String userType,String page,  String size){
        params.put("user_type", userType);
        params.put("page", page);
        params.put("size", size);
        this.faceId = "chat/assesslist";
        this.requestType = "get";
    }
}
