/*
 * Handles the contact-list response after a password-reset login. On 200 it refreshes auth, saves
 * each contact locally and starts exactly one chat login; the login carries either no uids or the
 * comma-joined uids of all contacts to the callback that opens MainActivity. A 401 forces logout.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ContactListResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ResetPasswordContactListCallback implements ResponseCallback {
    final ResetPasswordActivity activity;

    ResetPasswordContactListCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp) {
        if (resp != null) {
            ContactListResp contactListResp = (ContactListResp) resp;
            if (contactListResp.code.equals("200")) {
                AuthHelper.refresh();
                if (contactListResp.data == null || contactListResp.data.size() == 0) {
                    // An empty or missing list skips saving and uses ResetPasswordImLoginCallback,
                    // which passes an empty uids extra.
                    MessageNotifier.getInstance().login2(new ResetPasswordImLoginCallback(this));
                    return;
                }
                String uids = "";
                for (int i = 0; i < contactListResp.data.size(); i++) {
                    String remark = contactListResp.data.get(i).remark;
                    String byname = contactListResp.data.get(i).byname;
                    String create_time = contactListResp.data.get(i).create_time;
                    MessageNotifier.getInstance().saveContactFromOrder(contactListResp.data.get(i).uid, "", "", "", false, null, byname, remark);
                    // Login starts only at the last index, once the full id string is built. For
                    // example, uids 7 then 9 give "7,9", with no trailing comma.
                    if (i == contactListResp.data.size() - 1) {
                        uids = uids + contactListResp.data.get(i).uid;
                        MessageNotifier.getInstance().login2(new ResetPasswordUidsImCallback(this, uids));
                    } else {
                        uids = uids + contactListResp.data.get(i).uid + ",";
                    }
                }
            } else if (contactListResp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject resp) {
    }
}
