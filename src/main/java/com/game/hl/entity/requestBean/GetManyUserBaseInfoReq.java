/*
 * Builds a get request for user/manybaseinfo, where uidList goes under the key uids.
 */
package com.game.hl.entity.requestBean;

public class GetManyUserBaseInfoReq extends BaseRequestBean {
    public GetManyUserBaseInfoReq(String uidList){
        params.put("uids", uidList);
        this.faceId = "user/manybaseinfo";
        this.requestType = "get";
    }
}
