/*
 * Builds a post request for user/modifypwd with only the passwd value.
 */
package com.game.hl.entity.requestBean;

public class ModifyPwdReq extends BaseRequestBean {
    public ModifyPwdReq(String passwd){
        params.put("passwd", passwd);
        this.faceId = "user/modifypwd";
        this.requestType = "post";
    }
}
