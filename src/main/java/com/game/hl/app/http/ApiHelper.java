/*
 * Lazily created singleton that collects device and app details and sends signed requests.
 * postSigned and getSigned both build a map holding timestamp "t", "faceid" and version "v", merge
 * in the caller's params and pass it to HttpUtil for signing and encoding. The reply goes through
 * a new ApiResponseHandler to the given ResponseCallback.
 */
package com.game.hl.app.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiHelper {
	static ApiHelper instance;

	private ApiHelper() {
	}

	public static ApiHelper getInstance() {
		if (instance == null)
			instance = new ApiHelper();
		return instance;
	}

	/**
	 * Copies every entry of the map into a RequestParams for the async HTTP client.
	 */
	public static RequestParams buildParams(HashMap<String, String> params) {

		RequestParams _params = new RequestParams();

		for (Map.Entry<String, String> p : params.entrySet()) {
			_params.put(p.getKey(), p.getValue());
		}
		return _params;
	}
	
	public String getVersionName(Context context) {
	    String versionName = "";
	    try {
	      PackageInfo pi = context.getPackageManager().getPackageInfo(
	          context.getPackageName(), 0);
	      versionName = pi.versionName;
	      // A null or empty versionName gives ""; if the package lookup throws, the error is
	      // logged and "" is returned as well.
	      if (versionName == null || versionName.length() <= 0) {
	        return "";
	      }
	    } catch (Exception e) {
	      Log.e("VersionInfo", "Exception", e);
	    }
	    return versionName;
	  }

	/**
	 * 将参数签名加密后以post_data字段提交
	 */
	public void postSigned(Context context, String faceId,
			HashMap<String, String> params, ResponseCallback cb) {
		HashMap<String, String> submit = new HashMap<String, String>();
		Date date = new Date();
		// putAll runs afterwards, so a caller key named "t", "faceid" or "v" replaces these
		// defaults.
		submit.put("t", date.getTime() + "");
		submit.put("faceid", faceId);
		submit.put("v", "1.0");
		if (params != null)
			submit.putAll(params);
		// The whole signed and encoded string travels as the single form field post_data.
		String post_data = HttpUtil.buildPostData(submit);
		HashMap<String, String> dd = new HashMap<String, String>();
		dd.put("post_data", post_data);
		Log.i("apilog", "postSubmit");
		HttpUtil.post("http://api.example/phone/index.php",
				buildParams(dd), ApiResponseHandler.newInstance(context, cb));
	}
	
	
	public String getDeviceUuid(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice, tmSerial, androidId;
		// Prefixing "" turns a null id into the text "null", so hashCode never runs on null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
		// The ANDROID_ID hash fills the high 64 bits; the low 64 bits combine the device id hash
		// shifted up 32 bits with the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		// Upper-case hyphenated UUID text, the same whenever the three inputs are the same.
		String deviceId = deviceUuid.toString().toUpperCase();
		return deviceId;
	}
	
	/**
	 * 将参数签名加密后拼入地址以GET提交
	 */
	public void getSigned(Context context, String faceId,
			HashMap<String, String> params, ResponseCallback cb) {
		HashMap<String, String> submit = new HashMap<String, String>();
		Date date = new Date();

		submit.put("faceid", faceId);
		submit.put("v", "1.0");
		submit.put("t", date.getTime() + "");

		// Unlike postSigned, an empty map is skipped as well as null; everything rides in the
		// signed URL, so no separate request params are sent.
		if (params != null && params.size() != 0)
			submit.putAll(params);

		HttpUtil.get(HttpUtil.getSignedUrl(submit), null,
				ApiResponseHandler.newInstance(context, cb));
	}
	
	
	public String getChannel(Context context) {
		Object appInfoMETA = null;

		PackageManager pManager = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pManager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Reads the CHANNEL entry from the application's manifest meta-data; a failed package
			// lookup becomes a RuntimeException.
			if (appInfo != null && appInfo.metaData != null) {
				appInfoMETA = appInfo.metaData.get("CHANNEL");
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}

		return appInfoMETA.toString();
	}
}
