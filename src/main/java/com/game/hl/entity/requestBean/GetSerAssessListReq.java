/*
 * Builds a get request for an assess list and picks the endpoint by whether sid is given.
 */
package com.game.hl.entity.requestBean;

public class GetSerAssessListReq extends BaseRequestBean {
    public GetSerAssessListReq(String sid,String page, String size){
        params.put("page", page);
        params.put("size", size);
        // A non-null sid selects user/assessList and sends sid, while null selects
        // servant/assessList without it.
        if(sid != null) {
            params.put("sid", sid);
            this.faceId = "user/assessList";
        }
        else{
            this.faceId = "servant/assessList";
        }
        this.requestType = "get";
    }
}
