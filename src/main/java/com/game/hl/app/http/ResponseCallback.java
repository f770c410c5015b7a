/*
 * Receives the parsed JSON from ApiResponseHandler on success, or null on failure.
 */
package com.game.hl.app.http;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public interface ResponseCallback {
    void onSuccess(JSONObject response);
    void onFailure(JSONObject response);
}
