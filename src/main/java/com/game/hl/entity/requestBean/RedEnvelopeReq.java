/*
 * Builds a post request for gift/redEnvelope with sid and nums.
 */
package com.game.hl.entity.requestBean;

public class RedEnvelopeReq  extends BaseRequestBean {
    public RedEnvelopeReq(String sid,String nums){
        params.put("sid", sid);
        params.put("nums", nums);
        this.faceId = "gift/redEnvelope";
        this.requestType = "post";
    }
}
