/*
 * Applies a gift-count reply to the gift grid after hiding the progress HUD. A 200 reply copies
 * each returned count onto the matching prop's slot in selectedCounts and then refreshes the grid.
 * Code 401 forces a logout, other codes toast the server message, and the JSON fallback shows a
 * generic failure toast.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GiftNumsResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class GiftNumsCallback implements ResponseCallback {
  final GiftGridActivity activity;

  GiftNumsCallback(GiftGridActivity giftGridActivity) {
    this.activity = giftGridActivity;
  }

  @Override
  public void onBeanResponse(BaseResponseBean baseResponseBean) {
    activity.dissmisProgressHUD();
    if (baseResponseBean != null) {
      GiftNumsResp selectedGiftResp = (GiftNumsResp) baseResponseBean;
      if (selectedGiftResp.code.equals("200")) {
        if (selectedGiftResp.data == null || "".equals(selectedGiftResp.data)) {
          CommonUtils.showToast(activity, "无更多数据！");
        } else {
          // Each grid prop is matched by id against the returned items, the first match wins, and
          // props with no match keep their earlier count. Example: props [a, b] with data [b:3]
          // sets only index 1 to 3.
          for (int i = 0; i < activity.adapter.props.size(); i++) {
            for (int j = 0; j < selectedGiftResp.data.size(); j++) {
              if (activity.adapter.props.get(i).id.equals(selectedGiftResp.data.get(j).id)) {
                // The count is written at the prop's index in the grid.
                activity.selectedCounts.set(i, selectedGiftResp.data.get(j).nums);
                break;
              }
            }
          }

          activity.adapter.notifyDataSetChanged();
        }
      } else if (selectedGiftResp.code.equals("401")) {
        CommonUtils.forceLogout(activity);
      } else {
        CommonUtils.showToast(activity, selectedGiftResp.msg);
      }
    }
  }

  @Override
  public void onJsonResponse(JSONObject jSONObject) {
    CommonUtils.showToastRes(activity, R.string.onfailure);
    activity.dissmisProgressHUD();
  }
}
