/*
 * Static helper over one shared AsyncHttpClient with a 30-second timeout. get and post first set
 * the same user and device headers from UserSession and AppConfig, then send the request. A null
 * url sends nothing, though the headers are still set. buildSign hashes a fixed string built
 * around the app key and device id, and buildQuery joins a map into a key-sorted query string.
 */
package com.game.hl.messaging;

import com.game.hl.AppConfig;
import com.game.hl.app.crypto.Md5Hex;
import com.game.hl.core.UserSession;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HttpHelper {

	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		client.setTimeout(30 * 1000);
	}

	public static String buildSign() {
		String s = "AEO" + AppConfig.appKey + AppConfig.deviceId;
		String k = s + "MESKEY";
		String signMd5 = Md5Hex.md5Hex(k);
		return signMd5;
	}

	public static String buildQuery(HashMap<String, String> map) {
		// Sorting the keys makes the output independent of map order: {b=2, a=1} gives "a=1&b=2".
		// Values are not URL-encoded, and a null value becomes "null".
		List<String> keys = new ArrayList<String>(map.keySet());

		// 排序
		Collections.sort(keys);

		String query = "";

		// 遍历排序后的字段名
		for (int i = 0; i < keys.size(); i++) {
			String KEY = keys.get(i).toString();

			System.out.println(KEY);

			if (i > 0)
				query += "&";

			query += KEY + "=" + map.get(KEY);

		}

		return query;
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		addHeaders();
		if (url != null) {
			client.get(url, null, responseHandler);
		}
	}

	private static void addHeaders() {
		client.addHeader("uid", UserSession.getInstance().getUserId());
		client.addHeader("token", UserSession.getInstance().getToken());
		client.addHeader("appversion", AppConfig.appVersion);
		client.addHeader("channel", AppConfig.channel);
		client.addHeader("validate", AppConfig.validate);
		client.addHeader("deviceid", AppConfig.deviceId);
		client.addHeader("deviceos", AppConfig.deviceOs);
		// All headers are re-added before each request, so a changed user or token and the current
		// time in whole seconds reach the server.
		client.addHeader("currenttime", String.valueOf(System.currentTimeMillis() / 1000));
		client.addHeader("lat", String.valueOf(AppConfig.latitude));
		client.addHeader("lon", String.valueOf(AppConfig.longitude));
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		addHeaders();
		if (url != null) {
			client.post(url, params, responseHandler);
		}
	}
}
