package com.game.hl.utils;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

/**
 * Hands the reply to the profile callback, then releases the AuthHelper caller waiting off the UI
 * thread.
 */
final class ProfileRefreshCallback implements ResponseCallback {
	final ResponseCallback callback;
	final CountDownLatch done;

	ProfileRefreshCallback(ResponseCallback callback, CountDownLatch done) {
		this.callback = callback;
		this.done = done;
	}

	@Override
	public void onBeanResponse(BaseResponseBean response) {
		try {
			callback.onBeanResponse(response);
		} finally {
			done.countDown();
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		try {
			callback.onJsonResponse(response);
		} finally {
			done.countDown();
		}
	}
}
