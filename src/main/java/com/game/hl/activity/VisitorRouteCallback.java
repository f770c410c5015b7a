/*
 * Stores a visitor login reply in UserSession and then routes the splash by is_new and state. New
 * users in state "2" get ShowVisitorInfoTask queued and open FirstActivity with flag "1".
 * Returning users in state "2" request the contact list, and any other state forces logout. A 403
 * opens FirstActivity without finishing the splash, a 400 forces logout, and a raw JSON reply
 * shows the network error.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.VisitorResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class VisitorRouteCallback implements ResponseCallback {
    final SplashActivity activity;

    VisitorRouteCallback(SplashActivity splashActivity) {
        activity=splashActivity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response) {
        if (response!=null){
            final VisitorResp resp= (VisitorResp) response;
            if (resp.code.equals("200")) {
                UserSession.getInstance().setUserId(resp.data.uid);
                UserSession.getInstance().setToken(resp.data.token);
                UserSession.getInstance().setUserHead(resp.data.user_head);
                UserSession.getInstance().setNickname(resp.data.user_nname);
                UserSession.getInstance().setUserType(resp.data.user_type);
                UserSession.getInstance().setNew(resp.data.is_new);
                UserSession.getInstance().setState(resp.data.state);
                // Auth state is refreshed before any route is taken.
                MessageNotifier.getInstance().updateAuthState();

                // Routing by the two flags: is_new "1" with state "2" opens FirstActivity, and
                // is_new "1" with any other state logs out. Any other is_new with state "2" loads
                // contacts, and with any other state logs out.
                if (resp.data.is_new.equals("1")) {
                    if (resp.data.state.equals("2")) {
                        activity.runOnUiThread(new ShowVisitorInfoTask(this));
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("flag", "1");
                        intent.setClass(activity, FirstActivity.class);
                        activity.startActivity(intent);
                        // New users get needLogin "1", unlike the "2" set on the contact path
                        // below.
                        UserSession.getInstance().setNeedLogin("1");
                        activity.finish();
                    }else{
                        CommonUtils.forceLogout(BaseActivity.mContext);
                    }
                }else{
                    if (resp.data.state.equals("2")) {
                        UserSession.getInstance().setNeedLogin("2");
                        activity.requestContactList("1", "1000");
                    }else{
                        CommonUtils.forceLogout(BaseActivity.mContext);
                    }
                }
            }else if (resp.code.equals("403")) {
                // A 403 still opens FirstActivity and sets needLogin to "2", but leaves the splash
                // unfinished.
                UserSession.getInstance().setNeedLogin("2");
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("flag", "1");
                intent.setClass(activity, FirstActivity.class);
                activity.startActivity(intent);
            }else if (resp.code.equals("400")) {
                CommonUtils.forceLogout(BaseActivity.mContext);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response) {
        activity.showNetworkError();
    }
}
