/*
 * Handles the startup configuration reply for SplashActivity. A 200 reply whose label, prop and
 * good lists are all non-empty is saved through saveConfigData. A 200 reply missing any of them,
 * or an error reply when locally stored props exist, fills UserData from the local store and
 * preferences instead. Both of these paths then call checkLogin(false), while an error with no
 * stored props, or a raw JSON response, shows the network-error state.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ConfigResp;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.PrefsUtil;

import org.json.JSONObject;

class SplashConfigCallback implements ResponseCallback {
    final SplashActivity activity;

    SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean bean) {
        // A null bean skips everything, including dismissing the HUD.
        if (bean != null) {
            this.activity.dissmisProgressHUD();
            ConfigResp resp = (ConfigResp) bean;
            if (resp.code.equals("200")) {
                // All three lists must be non-empty. A single empty list, for example zero goods
                // while labels and props are present, sends the whole config to the local
                // fallback.
                if ((resp.data.label.size() > 0) && (resp.data.prop.size() > 0) &&
                        (resp.data.good.size() > 0)) {
                    this.activity.saveConfigData(resp);
                } else {
                    // fall back to the locally stored configuration
                    UserData.getInstance().props = MessageNotifier
                            .getInstance().loadProps();
                    UserData.getInstance().labels = MessageNotifier
                            .getInstance().loadLabels();
                    UserData.getInstance().goods = MessageNotifier
                            .getInstance().loadGoods("1", "1");
                    // The same preference keys feed the same fields in the error-path fallback
                    // below.
                    UserData.getInstance().user = PrefsUtil.getString("hlgl_user");
                    UserData.getInstance().servant = PrefsUtil.getString("hlgl_servant");
                    UserData.getInstance().status = PrefsUtil.getString("is_show_xb");
                    UserData.getInstance().level = PrefsUtil.getString("is_send_report");
                    UserData.getInstance().rank = PrefsUtil.getString("report_time_interval");
                    UserData.getInstance().pageSize = PrefsUtil.getString("tip");
                }
                // This is reached after either saving or falling back, so login checking proceeds
                // whenever the code is 200.
                this.activity.checkLogin(false);
            } else {
                this.activity.dissmisProgressHUD();
                // Only the stored props decide whether a cached configuration is usable; labels
                // and goods are not checked.
                if (MessageNotifier.getInstance().loadProps().size() > 0) {
                    UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
                    UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
                    UserData.getInstance().goods = MessageNotifier.getInstance().loadGoods("1", "1");
                    UserData.getInstance().user = PrefsUtil.getString("hlgl_user");
                    UserData.getInstance().servant = PrefsUtil.getString("hlgl_servant");
                    UserData.getInstance().status = PrefsUtil.getString("is_show_xb");
                    UserData.getInstance().level = PrefsUtil.getString("is_send_report");
                    UserData.getInstance().rank = PrefsUtil.getString("report_time_interval");
                    UserData.getInstance().pageSize = PrefsUtil.getString("tip");
                    this.activity.checkLogin(false);
                } else {
                    CommonUtils.showToast(this.activity, resp.msg);
                    // With no stored config and a failing server, startup stops at the
                    // network-error view.
                    this.activity.showNetworkError();
                }
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject json) {
        this.activity.dissmisProgressHUD();
        this.activity.showNetworkError();
    }
}
