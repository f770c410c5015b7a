/*
 * Builds a post request for user/login with tel and passwd.
 */
package com.game.hl.entity.requestBean;

public class LoginReq extends BaseRequestBean {
    public LoginReq(String tel,String passwd){
        params.put("tel", tel);
        params.put("passwd", passwd);
        this.faceId = "user/login";
        this.requestType = "post";
    }
}
