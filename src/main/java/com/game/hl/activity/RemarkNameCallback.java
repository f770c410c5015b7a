/*
 * Handles the reply to saving a contact's remark name and description. On code 200 it updates and
 * saves the local contact, passes the new name back and closes the screen. Any other code shows
 * the server message.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UpdateContactResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class RemarkNameCallback implements ResponseCallback {
    final ServantRemarkNameAcitivty activity;
    final String remarkName;
    final String remarkDescription;

    RemarkNameCallback(ServantRemarkNameAcitivty owner, String name, String desc) {
        activity = owner;
        remarkName = name;
        remarkDescription = desc;
    }

    @Override
    public void onBeanResponse(BaseResponseBean responseBean) {
        // The HUD is hidden before anything else, so it also goes away for null replies.
        activity.dissmisProgressHUD();
        if (responseBean != null) {
            UpdateContactResp resp = (UpdateContactResp) responseBean;
            if (resp.code.equals("200")) {
                CommonUtils.showToast(activity, "修改备注成功");
                // When there is no local contact to update, the result is still sent back.
                if (activity.contactRemark != null) {
                    activity.contactRemark.setByname(remarkName);
                    activity.contactRemark.setRemark(remarkDescription);
                    activity.contactRemark.save();
                }
                Intent i = new Intent();
                i.putExtra("byname", remarkName);
                // Result code 1 with the "byname" extra passes the new display name back to the
                // screen that started this one.
                activity.setResult(1, i);
                activity.finish();
            } else {
                CommonUtils.showToast(activity, resp.msg);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject jo) {
        CommonUtils.showToastRes(activity, R.string.changepwd_fail);
        activity.dissmisProgressHUD();
    }
}
