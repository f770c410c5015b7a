/*
 * Builds a get request for system/SensitiveWords with the time value.
 */
package com.game.hl.entity.requestBean;

public class SensitiveWordsReq extends BaseRequestBean {
    public SensitiveWordsReq(String time){
        params.put("time", time);
        this.faceId = "system/SensitiveWords";
        this.requestType = "get";
    }
}
