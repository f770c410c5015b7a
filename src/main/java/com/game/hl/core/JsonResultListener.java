/*
 * Receives raw response JSON; ApiResponseHandler passes null to onFailure.
 */
package com.game.hl.core;

import org.json.JSONObject;

public interface JsonResultListener {
    public void onSuccess(JSONObject json);

    public void onFailure(JSONObject json);
}
