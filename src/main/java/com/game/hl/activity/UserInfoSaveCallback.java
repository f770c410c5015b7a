package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.utils.CommonUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Holds the values that were sent from the user's info screen, so the session is updated only
 * after the server accepts them.
 */
class UserInfoSaveCallback implements ResponseCallback {

    final UserInfoActivity activity;
    final String nickname;
    final String birthday;
    final File avatarFile;

    UserInfoSaveCallback(UserInfoActivity owner, String nick, String birth, File avatar) {
        activity = owner;
        nickname = nick;
        birthday = birth;
        avatarFile = avatar;
    }

    @Override
    public void onBeanResponse(BaseResponseBean responseBean) {
        activity.dissmisProgressHUD();
        if (responseBean != null) {
            UpdateUserInfoResp resp = (UpdateUserInfoResp) responseBean;
            // On 200 the sent nickname and birthday go into the session; the avatar URL goes in
            // only when a file was uploaded and the reply has a non-empty one.
            if (resp.code.equals("200")) {
                CommonUtils.showToastRes(activity, R.string.modify_success);
                UserSession.getInstance().setNickname(nickname);
                UserSession.getInstance().setBirthday(birthday);
                if (avatarFile != null && resp.data.user_head != null && !resp.data.user_head.equals("")) {
                    UserSession.getInstance().setUserHead(resp.data.user_head);
                }
                activity.handleBack();
            } else if (resp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            } else {
                CommonUtils.showToast(activity, resp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jo) {
        CommonUtils.showToastRes(activity, R.string.modify_fail);
        activity.dissmisProgressHUD();
    }
}
