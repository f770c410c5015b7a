/*
 * ApiResponseHandler sends parsed beans to onBeanResponse and failures, as null, to
 * onJsonResponse.
 */
package com.game.hl.core;

import com.game.hl.entity.reponseBean.BaseResponseBean;

import org.json.JSONObject;

public interface ResponseCallback {
    void onBeanResponse(BaseResponseBean resultBean);
    
    void onJsonResponse(JSONObject jsonObject);
}
