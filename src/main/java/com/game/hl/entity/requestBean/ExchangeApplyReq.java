/*
 * Builds a post request for exchange/apply with good_id plus account_type, account_id and
 * account_name, all passed as strings.
 */
package com.game.hl.entity.requestBean;

public class ExchangeApplyReq extends BaseRequestBean {
    public ExchangeApplyReq(String good_id,String account_type,String account_id,String account_name){
        params.put("good_id", good_id);
        params.put("account_type", account_type);
        params.put("account_id", account_id);
        params.put("account_name", account_name);
        this.faceId = "exchange/apply";
        this.requestType = "post";
    }
}
