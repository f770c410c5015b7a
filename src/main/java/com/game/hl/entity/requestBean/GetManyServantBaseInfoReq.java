/*
 * Builds a get request for servant/manybaseinfo, where the uidList string goes under the key uids.
 */
package com.game.hl.entity.requestBean;

public class GetManyServantBaseInfoReq extends BaseRequestBean {
    public GetManyServantBaseInfoReq(String uidList){
        params.put("uids", uidList);
        this.faceId = "servant/manybaseinfo";
        this.requestType = "get";
    }
}
