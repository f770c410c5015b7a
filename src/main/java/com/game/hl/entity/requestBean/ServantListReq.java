/*
 * Builds a get request for servant/slist with page, size and sex.
 */
package com.game.hl.entity.requestBean;

public class ServantListReq  extends BaseRequestBean {
    public ServantListReq(String page, String size,String sex){
        params.put("page", page);
        params.put("size", size);
        params.put("sex", sex);
        this.faceId = "servant/slist";
        this.requestType = "get";
    }
}
