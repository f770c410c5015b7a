/*
 * Applies the reply to a user-info request to the shared UserSession. A "200" reply copies the
 * profile, wealth, membership and status fields into the session, refreshes MessageNotifier's auth
 * state and joins the label list into one string. A "401" reply forces a logout, and any other
 * code shows the server message. Every reply except a null bean dismisses the owning screen's
 * progress HUD, so context must be a BaseActivity.
 */
package com.game.hl.utils;

import android.content.Context;

import com.game.hl.activity.BaseActivity;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantInfoResp;
import com.game.hl.messaging.MessageNotifier;

import org.json.JSONObject;

final class ServantInfoCallback implements ResponseCallback
{
    final Context context;

    ServantInfoCallback(Context context)
    {
        this.context = context;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response)
    {
        if (response != null){
            ServantInfoResp reponseBean = (ServantInfoResp) response;
            if (reponseBean.code.equals("200")) {
                UserSession.getInstance().setUserHead(reponseBean.data.user_head);
                UserSession.getInstance().setNickname(reponseBean.data.user_nname);
                UserSession.getInstance().setAuthState(reponseBean.data.auth_state);
                UserSession.getInstance().setBirthday(reponseBean.data.birthday);
                UserSession.getInstance().setWealth(reponseBean.data.wealth);
                UserSession.getInstance().setHiId(reponseBean.data.hi_id);
                UserSession.getInstance().setShowPhoto(reponseBean.data.show_photo);
                UserSession.getInstance().setLocation(reponseBean.data.location);
                UserSession.getInstance().setOnlineStatus(reponseBean.data.online_state);
                UserSession.getInstance().setRobot(reponseBean.data.isrobot);
                UserSession.getInstance().setLevel(reponseBean.data.level);
                UserSession.getInstance().setUsername(reponseBean.data.user_name);
                UserSession.getInstance().setState(reponseBean.data.state);
                UserSession.getInstance().setMoney(reponseBean.data.money);
                UserSession.getInstance().setMemberState(reponseBean.data.member_state);
                UserSession.getInstance().setMemberEndTime(reponseBean.data.member_end_time);
                // Runs only after all sixteen session fields above are set.
                MessageNotifier.getInstance().updateAuthState();
                // A null label list leaves the session label as it was.
                if (reponseBean.data.label != null){
                    String temLabel = "";
                    // Joins the labels with commas and no trailing comma: ["a","b","c"] becomes
                    // "a,b,c", one item gives "a", and an empty list gives "".
                    for (int i=0; i < reponseBean.data.label.size(); i++){
                        if (i == reponseBean.data.label.size()-1) {
                            temLabel += reponseBean.data.label.get(i);
                        }else{
                            temLabel = temLabel + reponseBean.data.label.get(i) + ",";
                        }
                    }
                    UserSession.getInstance().setLabel(temLabel);
                }
                ((BaseActivity)context).dissmisProgressHUD();
            } else if (reponseBean.code.equals("401")){
                ((BaseActivity)context).dissmisProgressHUD();
                // For "401" the HUD is dismissed before forceLogout runs.
                CommonUtils.forceLogout(context);
            } else {
                ((BaseActivity)context).dissmisProgressHUD();
                // Any other code shows the server's msg as a toast.
                CommonUtils.showToast(context, reponseBean.msg);
            }
        }
    }

    /**
     * A raw JSON reply only dismisses the HUD and leaves the session untouched.
     */
    @Override
    public void onJsonResponse(JSONObject response)
    {
        ((BaseActivity)context).dissmisProgressHUD();
    }
}
