/*
 * Handles the reply to the guide screen's user-info update, hiding the HUD first. A 200 reply
 * starts the chat login with GuideTalkLoginCallback, which reads this object's account and
 * activity. Code 401 forces a logout and other codes toast the server message. A null bean or the
 * JSON fallback only hides the HUD.
 */
package com.game.hl.activity;

import com.game.hl.messaging.MessageNotifier;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class GuideUpdateUserCallback implements ResponseCallback {
  /**
   * The account the user chose, kept here so GuideTalkLoginCallback can store it as the nickname.
   */
  final String account;
  final GuideActivity activity;

  GuideUpdateUserCallback(GuideActivity guideActivity, String account) {
    this.activity = guideActivity;
    this.account = account;
  }

  @Override
  public void onBeanResponse(BaseResponseBean baseResponseBean) {
    activity.dissmisProgressHUD();
    if (baseResponseBean != null) {
      UpdateUserInfoResp updateUserInfoResp = (UpdateUserInfoResp) baseResponseBean;
      if (updateUserInfoResp.code.equals("200")) {
        MessageNotifier.getInstance().login2(new GuideTalkLoginCallback(this));
      } else if (updateUserInfoResp.code.equals("401")) {
        this.activity.dissmisProgressHUD();
        CommonUtils.forceLogout(this.activity);
      } else {
        this.activity.dissmisProgressHUD();
        CommonUtils.showToast(this.activity, updateUserInfoResp.msg);
      }
    }
  }

  @Override
  public void onJsonResponse(JSONObject jSONObject) {
    activity.dissmisProgressHUD();
  }
}
