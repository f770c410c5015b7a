/*
 * Handles the reply to saving the servant's profile. On 200 it writes the submitted nickname and
 * remark into the user session, updates the avatar URL when one was uploaded and closes the
 * screen. Code 401 forces a logout, and other codes show the server message.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.utils.CommonUtils;

import java.io.File;

import org.json.JSONObject;

class SaveInfoCallback implements ResponseCallback {

    final ServantInfoActivity activity;
    final String nickname;
    final String remark;
    final File avatarFile;

    SaveInfoCallback(ServantInfoActivity owner, String nick, String r, File avatar) {
        activity = owner;
        nickname = nick;
        remark = r;
        avatarFile = avatar;
    }

    @Override
    public void onBeanResponse(BaseResponseBean responseBean) {
        activity.dissmisProgressHUD();
        if (responseBean != null) {
            UpdateUserInfoResp resp = (UpdateUserInfoResp) responseBean;
            if (resp.code.equals("200")) {
                CommonUtils.showToastRes(activity, R.string.modify_success);
                UserSession.getInstance().setNickname(nickname);
                // The remark text is stored as the session's location.
                UserSession.getInstance().setLocation(remark);
                // The head is replaced only when a file was sent and the reply carries a non-empty
                // user_head.
                if (avatarFile != null && resp.data.user_head != null && !resp.data.user_head.equals("")) {
                    UserSession.getInstance().setUserHead(resp.data.user_head);
                }
                activity.finish();
            } else if (resp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            } else {
                CommonUtils.showToast(activity, resp.msg);
            }
        }
    }

    /**
     * A raw JSON reply counts as a failure: it shows a failure toast, then hides the HUD.
     */
    @Override
    public void onJsonResponse(JSONObject jo) {
        CommonUtils.showToastRes(activity, R.string.modify_fail);
        activity.dissmisProgressHUD();
    }
}
