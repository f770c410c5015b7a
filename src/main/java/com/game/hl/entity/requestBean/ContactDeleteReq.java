/*
 * Builds a post request for contacts/del with cid.
 */
package com.game.hl.entity.requestBean;

public class ContactDeleteReq extends BaseRequestBean {
    public ContactDeleteReq(String cid){
        params.put("cid", cid);
        this.faceId = "contacts/del";
        this.requestType = "post";
    }
}
