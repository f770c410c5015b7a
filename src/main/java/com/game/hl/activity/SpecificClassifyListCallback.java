/*
 * Merges a page of servants from the server into SpecificClassifyActivity's list. Mode 1 replaces
 * the adapter's list and adds the banner header once; other modes append and advance startPage.
 * Empty pages leave the list alone and show a mode-specific toast, 401 forces logout, and other
 * codes toast the server message.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantTypeListResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class SpecificClassifyListCallback implements ResponseCallback {
    final SpecificClassifyActivity activity;
    // 1 = first page (refresh), otherwise appending the next page
    final int mode;

    SpecificClassifyListCallback(SpecificClassifyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onBeanResponse(BaseResponseBean bean) {
        this.activity.dissmisProgressHUD();
        if (bean != null) {
            ServantTypeListResp resp = (ServantTypeListResp) bean;
            if (resp.code.equals("200")) {
                // loadedCount records the raw page size, including zero, before any branching.
                this.activity.loadedCount = resp.data.list.size();
                if (resp.data.list.size() == 0) {
                    if (this.mode == 1) {
                        CommonUtils.showToast(BaseActivity.mContext, "\u6682\u65f6\u65e0\u699c\u5355\u4fe1\u606f\uff01");
                    } else {
                        CommonUtils.showToast(BaseActivity.mContext, "\u65e0\u66f4\u591a\u6570\u636e\uff01");
                    }
                } else {
                    if (this.mode == 1) {
                        // The old list object is cleared before the reference is swapped to the
                        // response list, so any other holder of the old list sees it emptied.
                        this.activity.adapter.servants.clear();
                        this.activity.adapter.servants = resp.data.list;
                    } else {
                        this.activity.adapter.servants.addAll(resp.data.list);
                    }
                    this.activity.adapter.notifyDataSetChanged();
                    if (this.mode != 1) {
                        // For example, an appended page of 10 with startPage 2 sets loadedCount to
                        // 10 and startPage to 3; an empty page leaves startPage as it is.
                        this.activity.startPage = this.activity.startPage + 1;
                    }
                    // The null check means repeated refreshes add the banner header only once.
                    if ((this.mode == 1) && (this.activity.placeholderView == null)) {
                        this.activity.placeholderView = this.activity.createImageView(resp.data.info.banner);
                        this.activity.listView.addHeaderView(this.activity.placeholderView);
                    }
                }
            } else if (resp.code.equals("401")) {
                this.activity.dissmisProgressHUD();
                CommonUtils.forceLogout(BaseActivity.mContext);
            } else {
                this.activity.dissmisProgressHUD();
                CommonUtils.showToast(BaseActivity.mContext, resp.msg);
            }
        }
    }

    /**
     * A raw-JSON response only hides the progress HUD; the list is untouched.
     */
    @Override
    public void onJsonResponse(JSONObject json) {
        this.activity.dissmisProgressHUD();
    }
}
