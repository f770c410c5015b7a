/*
 * Builds a post request for video/buy with sid and vid.
 */
package com.game.hl.entity.requestBean;

public class BuyVedioReq extends BaseRequestBean {
    public BuyVedioReq(String sid,String vid){
        params.put("sid", sid);
        params.put("vid", vid);
        this.faceId = "video/buy";
        this.requestType = "post";
    }
}
