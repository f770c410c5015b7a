/*
 * Handles the server reply for a page of servant wealth records. It dismisses the progress HUD
 * first. On code 200 it replaces or extends the wealth adapter's items, on 401 it forces a logout,
 * and otherwise it shows the server's message; a JSON-only reply shows a generic failure toast.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.WealthRecordLogResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class RecordWealthServantCallback  implements ResponseCallback {
	
	final RecordWealthServantActivity activity;
	final String mode;
	RecordWealthServantCallback(final RecordWealthServantActivity activity, String mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onBeanResponse(BaseResponseBean t) {
		activity.dissmisProgressHUD();
		if (t != null) {
			WealthRecordLogResp result = (WealthRecordLogResp) t;
			if(result.code.equals("200")){
				if(result.data!= null && !"".equals(result.data)){
					// mode "1" replaces the list, any other mode appends a page
					if (mode.equals("1")) {
						activity.wealthLogAdapter.items = result.data;
					}else {
						activity.wealthLogAdapter.items.addAll(result.data);
						// Only an appended page advances defaultCount, so the next pull-up
						// requests the following page. A replace leaves the count where the
						// pull-down set it. For example, if the count is 2 and page 2 appends, the
						// count becomes 3.
						activity.defaultCount = activity.defaultCount + 1;
					}
					activity.wealthLogAdapter.notifyDataSetChanged();
				}else{
					CommonUtils.showToast(activity,"无更多数据！");
				}
			}else if (result.code.equals("401")) {
				CommonUtils.forceLogout(activity);
			}else{
				CommonUtils.showToast(activity,result.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		CommonUtils.showToastRes(activity,R.string.onfailure);
		activity.dissmisProgressHUD();
	}

}
