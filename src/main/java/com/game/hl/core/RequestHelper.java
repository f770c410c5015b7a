/*
 * Builds and sends API calls. send picks GET or POST from the request bean, and each path forms a
 * URL from a fixed base plus bean.faceId. It turns bean.params and bean.fileParams into
 * RequestParams and hands the call to HttpHelper. The handler it passes is an ApiResponseHandler
 * that parses the reply into the given class.
 */
package com.game.hl.core;

import android.content.Context;
import android.util.Log;

import com.game.hl.entity.requestBean.BaseRequestBean;
import com.game.hl.messaging.HttpHelper;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RequestHelper {
	static RequestHelper instance;

	private RequestHelper() {
	}

	/**
	 * Created on the first call; later calls return that same object.
	 */
	public static RequestHelper getInstance() {
		if (instance == null)
			instance = new RequestHelper();
		return instance;
	}

	/**
	 * Adds each file under its key; a FileNotFoundException is printed and only that entry is
	 * skipped. An empty map returns params unchanged. fileParams must not be null, because size()
	 * is called on it first.
	 */
	public static RequestParams addFiles(RequestParams params,
			HashMap<String, File> fileParams) {
		if (fileParams.size() > 0) {
			Set mapSet = (Set) fileParams.entrySet();
			Iterator mapIterator = mapSet.iterator();
			while (mapIterator.hasNext()) {
				Map.Entry<String, File> entry = (Map.Entry<String, File>) mapIterator.next();
				try {
					params.put(entry.getKey(), entry.getValue());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}

	/**
	 * Copies every String pair into a new RequestParams; params must not be null.
	 */
	public static RequestParams toRequestParams( HashMap<String, String> params) {
		RequestParams requestParams = new RequestParams();
		Set mapSet = (Set) params.entrySet();
		Iterator mapIterator = mapSet.iterator();
		while (mapIterator.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>) mapIterator.next();
			requestParams.put(entry.getKey(), entry.getValue());
		}
		return requestParams;
	}

	private void postRequest( Context context, BaseRequestBean bean, Class<?> clazz,
			ResponseCallback listener) {

		String url = "http://game-server.example/api/c/" + bean.faceId;
		Log.e("android-crop", "post_" + clazz.getName() + ": " + url);
		HttpHelper.post(url, addFiles(toRequestParams(bean.params), bean.fileParams),
				ApiResponseHandler.create(context, clazz, listener));
	}

	private void getRequest(Context context, BaseRequestBean bean, Class<?> clazz,
			ResponseCallback listener) {

		String url = "http://game-server.example/api/c/" + bean.faceId
				+ "?"
				+ HttpHelper.buildQuery(bean.params);

		Log.e("android-crop", "get_" + clazz.getName() + ": " + url);
		HttpHelper.get(url, addFiles(toRequestParams(bean.params), bean.fileParams),
				ApiResponseHandler.create(context, clazz, listener));
	}

	/**
	 * Returns "" when the package lookup throws, since the variable keeps its initial value. It
	 * also returns "" when the lookup yields a null or empty name.
	 */
	public String getVersionName( Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	public void send( Context context, BaseRequestBean bean, Class<?> clazz,
			ResponseCallback responseCallback) {
		// The match is exact and case-sensitive: "get" sends a GET, while "GET", null or any other
		// value falls through to POST.
		if (bean.requestType != null && bean.requestType.equals("get")) {
			getRequest(context, bean, clazz, responseCallback);
		} else {
			postRequest(context, bean, clazz, responseCallback);
		}
	}

}
