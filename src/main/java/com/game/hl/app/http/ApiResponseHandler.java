/*
 * Adapts the loopj JSON response handler to ResponseCallback. A JSON object reply on success goes
 * to onSuccess, and a failure carrying a JSON body calls onFailure with null. An optional progress
 * dialog is shown in onStart and dismissed in either outcome, acting only while showProgress is
 * true.
 */
package com.game.hl.app.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.game.hl.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseHandler extends JsonHttpResponseHandler {
	private boolean showProgress = false;
	private Context context;
	private int messageResId;
	ProgressDialog progressDialog;
	private ResponseCallback listener;

	public ApiResponseHandler(Context context, ResponseCallback cb) {
		this.context = context;
			listener = cb;
	}

	public static ApiResponseHandler newInstance(Context context,
			ResponseCallback response) {

		return new ApiResponseHandler(context, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject response) {
		super.onFailure(statusCode, headers, throwable, response);
		// Checking both the flag and the dialog keeps a failure that arrives before any dialog
		// exists from dereferencing null.
		if (showProgress && progressDialog != null) {
			progressDialog.dismiss();
		}
		if (listener != null) {
			// The error body is not forwarded; callers get null here.
			listener.onFailure(null);
		}

	}

	@Override
	protected Object parseResponse(byte[] responseBody) throws JSONException {
		// The library parser's result type decides which success or failure overload it calls, and
		// only the JSONObject overloads are handled here.
		Object result = super.parseResponse(responseBody);
		return result;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			// messageResId must name a string resource before showProgress is turned on, since it
			// starts at 0.
			progressDialog = ProgressDialog.show(context,
					context.getString(R.string.prompt),
					context.getString(messageResId));
			progressDialog.setCancelable(true);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		super.onSuccess(statusCode, headers, jsonObject);
		if (showProgress && progressDialog != null) {
			progressDialog.dismiss();
		}
		if (listener != null) {
			listener.onSuccess(jsonObject);
		}

	}
}
