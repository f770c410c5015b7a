/*
 * Loads config for the splash screen without navigating. A 200 reply saves the config through the
 * activity when its label, prop and good lists are all non-empty. Otherwise it fills UserData from
 * the locally stored lists and from Prefs. A non-200 reply uses the same stored data only when
 * stored props exist, and leaves UserData unchanged otherwise. Null and raw JSON replies change
 * nothing and show no UI.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ConfigResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.Prefs;

import org.json.JSONObject;

class ConfigLoadCallback implements ResponseCallback {
    final SplashActivity activity;

    ConfigLoadCallback(SplashActivity splashActivity) {
        activity=splashActivity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response) {
        if (response!=null){
            final ConfigResp resp= (ConfigResp) response;
            if (resp.code.equals("200")) {
                // Any empty list, e.g. zero goods, drops the whole reply and falls back to the
                // stored data.
                if (resp.data.label.size() > 0 && resp.data.prop.size() > 0 && resp.data.good.size() > 0) {
                    activity.saveConfigData(resp);
                } else {
                    UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
                    UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
                    UserData.getInstance().goods = MessageNotifier.getInstance().loadGoods("1","1");
                    UserData.getInstance().user = Prefs.getString("hlgl_user");
                    UserData.getInstance().servant = Prefs.getString("hlgl_servant");
                    UserData.getInstance().status= Prefs.getString("is_show_xb");
                    UserData.getInstance().level=Prefs.getString("is_send_report");
                    UserData.getInstance().rank=Prefs.getString("report_time_interval");
                    UserData.getInstance().pageSize=Prefs.getString("tip");
                }
            }else{
                // The fallback runs only when loadProps returns at least one prop; with none,
                // UserData keeps its current values.
                if (MessageNotifier.getInstance().loadProps().size()>0) {
                    UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
                    UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
                    UserData.getInstance().goods = MessageNotifier.getInstance().loadGoods("1","1");
                    UserData.getInstance().user = Prefs.getString("hlgl_user");
                    UserData.getInstance().servant = Prefs.getString("hlgl_servant");
                    UserData.getInstance().status= Prefs.getString("is_show_xb");
                    UserData.getInstance().level=Prefs.getString("is_send_report");
                    UserData.getInstance().rank=Prefs.getString("report_time_interval");
                    UserData.getInstance().pageSize=Prefs.getString("tip");
                }
            }
        }
    }

    /**
     * Raw JSON replies are ignored here.
     */
    @Override
    public void onJsonResponse(JSONObject response) {
    }
}
