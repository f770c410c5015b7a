/*
 * Builds a get request for system/config; pay_way is always put, even when null, while time_bucket
 * and type are added only when non-null.
 */
package com.game.hl.entity.requestBean;

public class ConfigReq extends BaseRequestBean {
    public ConfigReq(String payWay, String timeBucket, String type){
        params.put("pay_way", payWay);
        if(timeBucket != null)    params.put("time_bucket", timeBucket);
        if(type != null)    params.put("type", type);
        this.faceId = "system/config";
        this.requestType = "get";
    }
}
