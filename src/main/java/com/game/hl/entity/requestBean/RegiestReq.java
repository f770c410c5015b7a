/*
 * Builds a post request for user/telreg with tel, code and passwd.
 */
package com.game.hl.entity.requestBean;

public class RegiestReq extends BaseRequestBean {
    public RegiestReq(String tel,String code,String passwd){
        params.put("tel", tel);
        params.put("code", code);
        params.put("passwd", passwd);
        this.faceId = "user/telreg";
        this.requestType = "post";
    }
}
