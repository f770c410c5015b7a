/*
 * Builds a post request for activities/ask, putting tel and question into params.
 */
package com.game.hl.entity.requestBean;

public class ActivitiesAskReq  extends BaseRequestBean {
    public ActivitiesAskReq(String tel, String question){
        params.put("tel", tel);
        params.put("question", question);
        this.faceId = "activities/ask";
        this.requestType = "post";
    }
}
