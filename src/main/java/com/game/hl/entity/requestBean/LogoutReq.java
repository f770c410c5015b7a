/*
 * Builds a get request for user/logout that puts no params.
 */
package com.game.hl.entity.requestBean;

public class LogoutReq extends BaseRequestBean {
    public LogoutReq(){
        this.faceId = "user/logout";
        this.requestType = "get";
    }
}
