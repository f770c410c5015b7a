/*
 * Builds a post request for contacts/add with cid.
 */
package com.game.hl.entity.requestBean;

public class ContactAddReq extends BaseRequestBean {
    public ContactAddReq(String cid){
        params.put("cid", cid);
        this.faceId = "contacts/add";
        this.requestType = "post";
    }
}
