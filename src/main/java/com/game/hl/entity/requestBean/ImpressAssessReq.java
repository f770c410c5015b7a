/*
 * Builds a post request for servant/assess with sid and content; level is added only when
 * non-null, so a null level leaves the key out.
 */
package com.game.hl.entity.requestBean;

public class ImpressAssessReq extends BaseRequestBean {
    public ImpressAssessReq(String sid,String level,String content){
        params.put("sid", sid);
        if(level != null)params.put("level", level);
        params.put("content", content);
        this.faceId = "servant/assess";
        this.requestType = "post";
    }
}
