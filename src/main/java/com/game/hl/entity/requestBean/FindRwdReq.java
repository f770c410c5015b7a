/*
 * Builds a post request for user/backpwd with tel, code and passwd.
 */
package com.game.hl.entity.requestBean;

public class FindRwdReq extends BaseRequestBean {
    public FindRwdReq(String tel,String code,String passwd){
        params.put("tel", tel);
        params.put("code", code);
        params.put("passwd", passwd);
        this.faceId = "user/backpwd";
        this.requestType = "post";
    }
}
