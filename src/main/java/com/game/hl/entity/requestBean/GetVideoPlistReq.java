/*
 * Builds a get request for video/vlist with sid, page and size.
 */
package com.game.hl.entity.requestBean;

public class GetVideoPlistReq extends BaseRequestBean {
    public GetVideoPlistReq(String sid,String page,  String size){
        params.put("sid", sid);
        params.put("page", page);
        params.put("size", size);
        this.faceId = "video/vlist";
        this.requestType = "get";
    }
}
