/*
 * Builds a get request for contacts/mylist with page and size passed as strings.
 */
package com.game.hl.entity.requestBean;

public class ContactListReq extends BaseRequestBean {
    public ContactListReq(String page, String size){
        params.put("page", page);
        params.put("size", size);
        this.faceId = "contacts/mylist";
        this.requestType = "get";
    }
}
