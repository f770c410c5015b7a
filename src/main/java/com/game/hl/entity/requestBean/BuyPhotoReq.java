/*
 * Builds a post request for photo/buy with sid and pid.
 */
package com.game.hl.entity.requestBean;

public class BuyPhotoReq extends BaseRequestBean {
    public BuyPhotoReq(String sid,String pid){
        params.put("sid", sid);
        params.put("pid", pid);
        this.faceId = "photo/buy";
        this.requestType = "post";
    }
}
