/*
 * Turns the HTTP library's JSON callbacks into calls on the app's two receiver interfaces. When a
 * JSON object arrives, the raw object goes to the listener. The callback then gets the object
 * converted by JsonUtil into an instance of beanClass, passed as a BaseResponseBean. Each of the
 * three failure overloads logs the error and then calls notifyFailure, which reports null to both
 * receivers.
 */
package com.game.hl.core;

import android.content.Context;
import android.util.Log;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.utils.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseHandler extends JsonHttpResponseHandler {
	private Context context;
	private int messageRes; // loading message resource
	private ResponseCallback callback;
	private JsonResultListener listener;
	private Class<?> beanClass;
	

	public ApiResponseHandler( Context context, int messageRes,
			Class<?> beanClass, ResponseCallback callback,
			boolean load) {
		this.context = context;
		this.messageRes = messageRes;
		this.callback = callback;
		this.beanClass = beanClass;
	}

	public static ApiResponseHandler create( Context context,
			Class<?> beanClass, ResponseCallback callback) {
		return new ApiResponseHandler(context, R.string.loading,
				beanClass, callback, true);
	}
	
	/**
	 * Reports the failure as null to the listener first and then to the callback, inside one try.
	 * If the listener throws, the error is printed and swallowed, and the callback is never told.
	 */
	private void notifyFailure() {
		try {
			if (listener != null) {
				listener.onFailure(null);
			}
			if (callback != null) {
				callback.onJsonResponse((JSONObject) null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Log.i("apiresponseString", responseString);
		super.onFailure(statusCode, headers, responseString, throwable);
		Log.d("android-crop", "  "+ throwable);
		notifyFailure();
	}
	@Override
	public void onFailure( int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		Log.d("android-crop", "  "+ throwable);
		notifyFailure();
	}

	@Override
	public void onFailure( int statusCode,
			Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		Log.d("android-crop", "  "+ throwable);
		notifyFailure();
	}

	@Override
	public void onProgress( int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}

	@Override
	public void onSuccess( int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		Log.e("android-crop", response.toString());
		try {
			if (listener != null) {
				listener.onSuccess(response);
			}
			if (callback != null) {
				// The parse works on the response's text form. A parse error, or a result that is
				// not a BaseResponseBean, throws into the catch below.
				BaseResponseBean bean = (BaseResponseBean) JsonUtil.fromJson(response.toString(), beanClass);
				callback.onBeanResponse(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
			// This catch also covers exceptions thrown from inside listener.onSuccess or
			// onBeanResponse. In that case a receiver can see a success and then a null failure
			// for the same response.
			notifyFailure();
		}
	}
}
