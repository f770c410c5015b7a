/*
 * Handles the contact-list reply during login. On code 200 it clears the stored contacts, saves
 * each returned contact and joins their uids into one comma-separated string, then starts the chat
 * login. It hands that string to LoginContactsCallback, or uses LoginEmptyContactsCallback when
 * the list is null or empty. Code 401 forces a logout; a null bean or any other code does nothing
 * here.
 */
package com.game.hl.activity;

import com.game.hl.messaging.MessageNotifier;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ContactListResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class ContactListCallback implements ResponseCallback {
  final LoginActivity activity;

  ContactListCallback(LoginActivity loginActivity) {
    this.activity = loginActivity;
  }

  @Override
  public void onBeanResponse(BaseResponseBean baseResponseBean) {
    if (baseResponseBean != null) {
      ContactListResp contactListResp = (ContactListResp) baseResponseBean;
      if (contactListResp.code.equals("200")) {
        AuthHelper.clearContacts();
        String uids = "";
        if (contactListResp.data != null && !contactListResp.data.isEmpty()) {
          int i = 0;
          while (i < contactListResp.data.size()) {
            String remark = contactListResp.data.get(i).remark;
            String byname = contactListResp.data.get(i).byname;
            String createTime = contactListResp.data.get(i).create_time;
            MessageNotifier.getInstance().saveContactFromOrder(contactListResp.data.get(i).uid, "", "", "", false, null, byname, remark);
            // The last entry gets no trailing comma, so uids a, b, c are passed on as "a,b,c".
            // login2 starts only once, after every contact has been saved.
            if (i == contactListResp.data.size() - 1) {
              MessageNotifier.getInstance().login2(new LoginContactsCallback(this, uids + contactListResp.data.get(i).uid));
              return;
            }
            uids = uids + contactListResp.data.get(i).uid + ",";
            i++;
          }
          return;
        }
        MessageNotifier.getInstance().login2(new LoginEmptyContactsCallback(this));
      } else if (contactListResp.code.equals("401")) {
        CommonUtils.forceLogout(this.activity);
      }
    }
  }

  @Override
  public void onJsonResponse(JSONObject jSONObject) {
  }
}
