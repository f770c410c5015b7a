/*
 * Builds a get request for servant/photolist with page and size.
 */
package com.game.hl.entity.requestBean;

public class ServantPhotoListReq extends BaseRequestBean {
    public ServantPhotoListReq(String page, String size) {
        params.put("page", page);
        params.put("size", size);
        this.faceId = "servant/photolist";
        this.requestType = "get";
    }
}
