/*
 * Reads the server reply to a contact delete and routes it by code. Code 200 removes the selected
 * contacts from the owning list screen and shows a success toast. Code 401 forces a logout, and
 * any other code shows the server message.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ContactDeleteResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

/**
 * Handles the delete reply of either contact list; the local list changes only after the server
 * confirms.
 */
class ContactDeleteCallback implements ResponseCallback {

    final BaseActivity activity;


    ContactDeleteCallback(BaseActivity owner) {
        activity = owner;
    }

    @Override
    public void onBeanResponse(BaseResponseBean responseBean) {
        // A null reply is ignored, with no toast.
        if (responseBean != null) {
            ContactDeleteResp responseResp = (ContactDeleteResp) responseBean;
            if (responseResp.code.equals("200")) {
                // Any owner that is not the user contact list is handled as the servant contact
                // list.
                if (activity instanceof UserLinkmanActivity) {
                    ((UserLinkmanActivity) activity).deleteSelected();
                } else {
                    ((ServantLinkmanActivity) activity).deleteSelectedContacts();
                }
                CommonUtils.showToast(activity, "操作成功！");
            } else if (responseResp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            } else {
                CommonUtils.showToast(activity, responseResp.msg);
            }
        }
    }

    /**
     * Raw JSON replies are ignored; only parsed beans are handled.
     */
    @Override
    public void onJsonResponse(JSONObject jo) {

    }
}
