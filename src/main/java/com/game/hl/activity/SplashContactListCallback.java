/*
 * Turns the splash's contact-list reply into local contacts and a chat login. On 200, each contact
 * is saved through saveContactFromOrder while its uid is added to a comma list. The last item
 * starts login2 with UidsLoginCallback carrying that list, and a null or empty list starts login2
 * with EmptyUidLoginCallback. A 401 forces logout; other codes, a null reply and raw JSON replies
 * do nothing.
 */
package com.game.hl.activity;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ContactListResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class SplashContactListCallback implements ResponseCallback {
    final SplashActivity activity;

    SplashContactListCallback(SplashActivity splashActivity) {
        activity=splashActivity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response) {
        // The cast comes before the null check; a null reply casts without error and is then
        // skipped.
        ContactListResp resp= (ContactListResp) response;
        if (resp!=null){
            if (resp.code.equals("200")) {
                String uids = "";
                // AuthHelper.prepare runs here for every 200 reply, and again just before login2
                // on the non-empty path.
                AuthHelper.prepare();
                if (resp.data!=null && resp.data.size() > 0){
                    // uids is joined with commas and has no trailing comma, e.g. ids 7, 9, 12 give
                    // "7,9,12". Login starts only on the last item; an empty list is handled
                    // by the branch below.
                    for (int i = 0; i < resp.data.size(); i++) {
                        String mark = resp.data.get(i).remark;
                        String byname = resp.data.get(i).byname;
                        String cTime = resp.data.get(i).create_time;
                        // Each contact is saved with its uid, byname and remark; the other
                        // arguments are empty strings, false and null.
                        MessageNotifier.getInstance().saveContactFromOrder(resp.data.get(i).uid, "", "", "", false, null, byname, mark);
                        if (i == resp.data.size() - 1) {
                            uids += resp.data.get(i).uid + "";
                            AuthHelper.prepare();
                            MessageNotifier.getInstance().login2(new UidsLoginCallback(this, uids));

                            // Returning here ends the method once login has started, so the loop
                            // never runs to its own end.
                            return;
                        } else {
                            uids += resp.data.get(i).uid + ",";
                        }
                    }
                }else{
                    // A null or empty list still logs in, with an empty id list.
                    MessageNotifier.getInstance().login2(new EmptyUidLoginCallback(this));
                    return;
                }
            }else if (resp.code.equals("401")) {
                // A 401 calls forceLogout with the shared BaseActivity context.
                CommonUtils.forceLogout(BaseActivity.mContext);
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response) {

    }
}
