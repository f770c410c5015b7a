/*
 * Builds a post request for servant/delphoto with pid.
 */
package com.game.hl.entity.requestBean;

public class ServantDeletePhotoReq extends BaseRequestBean {
    public ServantDeletePhotoReq(String pid){
        params.put("pid", pid);
        this.faceId = "servant/delphoto";
        this.requestType = "post";
    }
}
