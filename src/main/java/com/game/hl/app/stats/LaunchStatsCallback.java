/*
 * Logs the "status" and "mes" fields of the reply to the device report; failures do nothing.
 */
package com.game.hl.app.stats;

import android.util.Log;

import com.game.hl.app.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LaunchStatsCallback implements ResponseCallback {
	@Override
	public void onSuccess(JSONObject response) {
		String status;
		try {
			// A missing field throws JSONException, which is only printed, so nothing is logged
			// once a field is missing.
			status = response.getString("status");
			String mes=response.getString("mes");
			Log.i("apilog", status+"500");
			Log.i("apilog", "mes:"+mes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onFailure(JSONObject response) {
	}

}
