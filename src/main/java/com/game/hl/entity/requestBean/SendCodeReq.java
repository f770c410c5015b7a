/*
 * Builds a post request for tel/sendcode with tel.
 */
package com.game.hl.entity.requestBean;

public class SendCodeReq extends BaseRequestBean {
    public SendCodeReq(String tel){
        params.put("tel", tel);
        this.faceId = "tel/sendcode";
        this.requestType = "post";
    }
}
