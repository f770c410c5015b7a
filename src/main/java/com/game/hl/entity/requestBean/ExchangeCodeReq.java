/*
 * Builds a post request for activities/usePromo with the single code value.
 */
package com.game.hl.entity.requestBean;

public class ExchangeCodeReq extends BaseRequestBean {
    public ExchangeCodeReq(String code){
        params.put("code", code);
        this.faceId = "activities/usePromo";
        this.requestType = "post";
    }
}
