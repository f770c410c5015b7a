/*
 * Builds a get request for servant/square with sex.
 */
package com.game.hl.entity.requestBean;

public class ServantSquareReq  extends BaseRequestBean {
    public ServantSquareReq(String sex){
        params.put("sex", sex);
        this.faceId = "servant/square";
        this.requestType = "get";
    }
}
