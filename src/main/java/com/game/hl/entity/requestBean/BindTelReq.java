/*
 * Builds a post request for user/bindTel with tel, code and passwd, the same three keys that
 * RegiestReq and FindRwdReq use.
 */
package com.game.hl.entity.requestBean;

public class BindTelReq extends BaseRequestBean {
    public BindTelReq(String tel,String code,String passwd){
        params.put("tel", tel);
        params.put("code", code);
        params.put("passwd", passwd);
        this.faceId = "user/bindTel";
        this.requestType = "post";
    }
}
