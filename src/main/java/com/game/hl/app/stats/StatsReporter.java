/*
 * Sends usage stats through ApiHelper.postSigned. reportDevice posts device model, OS, app version
 * and channel under faceid "500". reportUser posts app, version and channel under "502", adding
 * the stored user id when it is not empty. Each request gets a callback that only logs the reply.
 */
package com.game.hl.app.stats;

import android.content.Context;
import android.os.Build;

import com.game.hl.AppConfig;
import com.game.hl.app.http.ApiHelper;
import com.game.hl.app.util.LocalStore;

import java.util.HashMap;

public class StatsReporter {
	Context context;
	
	public StatsReporter(Context context) {
		this.context = context;
	}
	public static void reportDevice(Context context){
		HashMap<String, String> map=new HashMap<String, String>();
		// The key is "app_id" here but "app" in reportUser.
		map.put("app_id", AppConfig.statsAppId);
		map.put("device_id", ApiHelper.getInstance().getDeviceUuid(context));
		map.put("phone_model", Build.MODEL);
		map.put("phone_os", "Android"+Build.VERSION.RELEASE);
		map.put("app_version", ApiHelper.getInstance().getVersionName(context));
		map.put("channel", ApiHelper.getInstance().getChannel(context));
		ApiHelper.getInstance().postSigned(context, "500", map, new LaunchStatsCallback());
	}
	public void reportUser(){
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("app", AppConfig.statsAppId);
		map.put("device_id", ApiHelper.getInstance().getDeviceUuid(context));
		map.put("app_version", ApiHelper.getInstance().getVersionName(context));
		map.put("channel", ApiHelper.getInstance().getChannel(context));
		// An empty stored user id leaves "uid" out, so the signed map has one key fewer.
		if(!"".equals(LocalStore.get("user_id", context)))
			map.put("uid", LocalStore.get("user_id", context));
		ApiHelper.getInstance().postSigned(context, "502", map, new UserStatsCallback(this));
	}
}
