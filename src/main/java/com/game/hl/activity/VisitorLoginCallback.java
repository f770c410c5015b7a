/*
 * Stores a visitor login reply in UserSession without navigating. A 200 reply copies the user
 * fields, sets needLogin and refreshes the auth state through MessageNotifier. A 403 only sets
 * needLogin to "2", a 400 forces logout, and a raw JSON reply shows the network error.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.VisitorResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class VisitorLoginCallback implements ResponseCallback {
    final SplashActivity activity;

    VisitorLoginCallback(SplashActivity splashActivity) {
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
                // needLogin defaults to "1" and becomes "2" only when is_new is exactly "0"; "1"
                // or any other value keeps "1".
                UserSession.getInstance().setNeedLogin("1");
                if (resp.data.is_new.equals("0")){
                    UserSession.getInstance().setNeedLogin("2");
                }
                // Auth state is refreshed after every session field, needLogin included, has been
                // written.
                MessageNotifier.getInstance().updateAuthState();
            }else if (resp.code.equals("403")) {
                UserSession.getInstance().setNeedLogin("2");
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
