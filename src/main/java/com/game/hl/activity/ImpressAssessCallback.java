/*
 * Handles the reply to an impression assessment submit, hiding the HUD first. Code 200 shows a
 * success toast and closes the screen, and 401 forces a logout without closing it. Any other code
 * toasts the server message and still closes. Toasts and the logout use the shared
 * BaseActivity.mContext rather than this activity.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ImpressAssessResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ImpressAssessCallback implements ResponseCallback {
  final ImpressEvaluationActivity activity;

  ImpressAssessCallback(ImpressEvaluationActivity impressEvaluationActivity) {
    this.activity = impressEvaluationActivity;
  }

  @Override
  public void onBeanResponse(BaseResponseBean baseResponseBean) {
    activity.dissmisProgressHUD();
    if (baseResponseBean != null) {
      ImpressAssessResp impressAssessResp = (ImpressAssessResp) baseResponseBean;
      if (impressAssessResp.code.equals("200")) {
        CommonUtils.showToastRes(BaseActivity.mContext, R.string.sendchatassess_success);
        this.activity.finish();
      } else if (impressAssessResp.code.equals("401")) {
        CommonUtils.forceLogout(BaseActivity.mContext);
      } else {
        CommonUtils.showToast(BaseActivity.mContext, impressAssessResp.msg);
        this.activity.finish();
      }
    }
  }

  @Override
  public void onJsonResponse(JSONObject jSONObject) {
    activity.dissmisProgressHUD();
  }
}
