/*
 * Builds a post request for servant/addphoto with type in params and both the img and thumb files
 * in fileParams.
 */
package com.game.hl.entity.requestBean;

import java.io.File;

public class ServantAddPhotoReq extends BaseRequestBean {
    public ServantAddPhotoReq(String type, File img, File thumb){
        params.put("type", type);
        fileParams.put("img", img);
        fileParams.put("thumb", thumb);
        this.faceId = "servant/addphoto";
        this.requestType = "post";
    }
}
