/*
 * Handles the splash screen's config request and then schedules navigation. A 200 reply reloads
 * the message lists. It then either saves the fresh config through the activity or, when any of
 * its label, prop or good lists is empty, refills UserData from locally stored lists and Prefs.
 * Either way ConfigNavigateTask is posted on the activity's handler after 1500 ms. Any other code
 * dismisses the progress HUD and shows the server message and the network error view; a null reply
 * does nothing.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ConfigResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

import org.json.JSONObject;

class ConfigCallback implements ResponseCallback {
    final SplashActivity activity;

    ConfigCallback(SplashActivity splashActivity) {
        activity=splashActivity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response) {
        if (response!=null){
            final ConfigResp resp= (ConfigResp) response;
            if (resp.code.equals("200")){
                MessageNotifier.getInstance().loadMessageLists();
                // All three lists must be non-empty for the reply to be saved; for example, 5
                // labels, 3 props and 0 goods falls back to the stored data.
                if (resp.data.label.size()>0&&resp.data.prop.size()>0&&resp.data.good.size()>0) {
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
                // The task is posted on activity.handler, so navigation runs 1500 ms later, after
                // this method has returned.
                activity.handler.postDelayed(new ConfigNavigateTask(this),1500);
            }else{
                activity.dissmisProgressHUD();
                CommonUtils.showToast(activity,resp.msg);
                activity.showNetworkError();
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response) {
        // A raw JSON reply is treated as a failure.
        activity.dissmisProgressHUD();
        activity.showNetworkError();
    }
}
