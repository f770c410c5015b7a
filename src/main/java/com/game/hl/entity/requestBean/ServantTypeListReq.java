/*
 * Builds a get request for servant/TypeList with sex, typeId, page and size; typeId keeps a
 * camel-case key, unlike the snake-case keys elsewhere.
 */
package com.game.hl.entity.requestBean;

public class ServantTypeListReq extends BaseRequestBean {
        public ServantTypeListReq(String sex, String typeId,String page, String size){
            params.put("sex", sex);
            params.put("typeId", typeId);
            params.put("page",page);
            params.put("size",size);
            this.faceId = "servant/TypeList";
            this.requestType = "get";
        }
}
