/*
 * Builds a post request for servant/delAssess, where ids is passed as one string value.
 */
package com.game.hl.entity.requestBean;

public class AssessDelReq  extends BaseRequestBean {
        public AssessDelReq(String ids){
            params.put("ids", ids);
            this.faceId = "servant/delAssess";
            this.requestType = "post";
        }
}
