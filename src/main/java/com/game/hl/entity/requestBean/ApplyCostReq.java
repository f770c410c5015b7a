/*
 * Builds a post request for activities/applycost with tel in params and the img file in
 * fileParams.
 */
package com.game.hl.entity.requestBean;

import java.io.File;

public class ApplyCostReq extends BaseRequestBean {
    public ApplyCostReq(String tel,File img){
        params.put("tel", tel);
        fileParams.put("img", img);
        this.faceId = "activities/applycost";
        this.requestType = "post";
    }
}
