/*
 * Logs the whole reply and its "status" field for the user report; failures do nothing.
 */
package com.game.hl.app.stats;

import android.util.Log;

import com.game.hl.app.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserStatsCallback implements ResponseCallback {

	final StatsReporter reporter;

	UserStatsCallback(StatsReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void onSuccess(JSONObject response) {
		Log.i("apilog", response+"");
		String status;
		try {
			// A missing "status" throws JSONException, which is printed and otherwise ignored.
			status = response.getString("status");
			Log.i("apilog", status+"502");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(JSONObject response) {
	}
}
