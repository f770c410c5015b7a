/*
 * Applies a wealth-log page response. On code 200, mode "1" replaces the adapter's items, and any
 * other mode appends them and advances defaultCount. A 401 forces logout, other codes toast the
 * server message, and a failed request toasts a generic failure.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.WealthRecordLogResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class RecordWealthLogCallback implements ResponseCallback {
    final RecordWealthUserActivity activity;
    final String mode;

    RecordWealthLogCallback(RecordWealthUserActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        // The HUD is closed before any branch, so it also closes on a null or error response.
        activity.dissmisProgressHUD();
        if (resp != null) {
            WealthRecordLogResp logResp = (WealthRecordLogResp) resp;
            if (logResp.code.equals("200")) {
                // A non-null empty list passes this check, so in mode "1" it replaces the items,
                // and otherwise it appends nothing but still advances defaultCount.
                if (logResp.data == null || "".equals(logResp.data)) {
                    CommonUtils.showToast(activity, "无更多数据！");
                } else {
                    if (mode.equals("1")) {
                        activity.wealthLogAdapter.items = logResp.data;
                    } else {
                        activity.wealthLogAdapter.items.addAll(logResp.data);
                        // For example, after a pull-down reset to 2, a successful append moves
                        // this to 3 for the next pull-up.
                        activity.defaultCount++;
                    }
                    activity.wealthLogAdapter.notifyDataSetChanged();
                }
            } else if (logResp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            } else {
                CommonUtils.showToast(activity, logResp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject resp) {
        CommonUtils.showToastRes(activity, R.string.onfailure);
        activity.dissmisProgressHUD();
    }
}
