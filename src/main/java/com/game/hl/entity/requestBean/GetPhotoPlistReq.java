/*
 * Builds a get request for photo/plist with sid, page and size.
 */
package com.game.hl.entity.requestBean;

public class GetPhotoPlistReq extends BaseRequestBean {
    public GetPhotoPlistReq(String sid,String page,  String size){
        params.put("sid", sid);
        params.put("page", page);
        params.put("size", size);
        this.faceId = "photo/plist";
        this.requestType = "get";
    }
}
