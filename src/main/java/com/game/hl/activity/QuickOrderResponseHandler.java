/*
 * Handles the reply to a quick-chat order from QuickOrderActivity. On "200" it hides the
 * transparent overlay, stores the new wealth, and replaces the stored MachServant rows with the
 * returned servant list inside one transaction. It then starts a 300-second matching window in
 * Prefs and moves to MatchingActivity with send_order "1". "401" forces logout and "412" shows the
 * server message. Any other code broadcasts PAYACTION with rs=false and opens the recharge dialog.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.MachServant;
import com.game.hl.entity.reponseBean.UserApplyChatResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.orm.ActiveAndroid;
import com.orm.query.Select;

import java.util.List;

import org.json.JSONObject;

class QuickOrderResponseHandler implements ResponseCallback {
    final QuickOrderActivity activity;

    QuickOrderResponseHandler(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp)
    {
        activity.dissmisProgressHUD();
        if (resp != null)
        {
            UserApplyChatResp userApplyChatResp = (UserApplyChatResp)resp;
            if (userApplyChatResp.code.equals("200"))
            {
                this.activity.transparentLayout.setVisibility(View.GONE);
                UserSession.getInstance().setWealth(userApplyChatResp.data.wealth);
                ActiveAndroid.beginTransaction();
                try
                {
                    // Only a non-empty servant list replaces the stored servants; an empty one
                    // leaves them as they are.
                    if (userApplyChatResp.data.servantList.size() > 0)
                    {
                        // replace the cached servant list with the new one
                        try
                        {
                            // Every MachServant row is deleted, not only a subset; a delete
                            // failure is printed and skipped.
                            List<MachServant> userSayItems = new Select().all().from(MachServant.class).execute();
                            for (MachServant item : userSayItems) {
                                item.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        for (int i1 = 0; i1 < userApplyChatResp.data.servantList.size(); i1++)
                        {
                            // Rows are matched by uid. Both branches set the same two fields, so
                            // the lookup only decides between updating an existing row and
                            // creating a new one.
                            MachServant machServant = (MachServant)new Select().from(MachServant.class).where("uid = ?", userApplyChatResp.data.servantList.get(i1).uid).executeSingle();
                            if (machServant == null)
                            {
                                machServant = new MachServant();
                                machServant.setUid(userApplyChatResp.data.servantList.get(i1).uid);
                                machServant.setUser_head(userApplyChatResp.data.servantList.get(i1).user_head);
                            }
                            else
                            {
                                machServant.setUid(userApplyChatResp.data.servantList.get(i1).uid);
                                machServant.setUser_head(userApplyChatResp.data.servantList.get(i1).user_head);
                            }
                            machServant.save();
                        }
                    }
                    // Without this call, endTransaction rolls back the deletes and saves together.
                    ActiveAndroid.setTransactionSuccessful();
                }
                finally
                {
                    ActiveAndroid.endTransaction();
                }
                // matching window ends 300 seconds from now
                Prefs.putLong("matching_time", System.currentTimeMillis() / 1000L + 300L);
                // The deadline is in whole seconds: a clock of 5,000,999 ms truncates to 5,000 s
                // and stores 5,300. The matching flag is set next to it.
                Prefs.putBoolean("matching", true);
                Intent intent = new Intent();
                intent.putExtra("send_order", "1");
                intent.setClass(activity, MatchingActivity.class);
                activity.startActivity(intent);
                // Finishing after startActivity keeps the order screen out of the back stack.
                activity.finish();
            }
            else if (userApplyChatResp.code.equals("401")) {
                CommonUtils.forceLogout(activity);
            }
            else if (userApplyChatResp.code.equals("412")) {
                CommonUtils.showToast(activity, userApplyChatResp.msg);
            }
            else {
                // Any code other than 200, 401 and 412 broadcasts rs=false before the recharge
                // dialog opens.
                Intent intent = new Intent();
                intent.setAction("PAYACTION");
                intent.putExtra("rs", false);
                activity.sendBroadcast(intent);
                AuthHelper.showRechargeDialog(BaseActivity.mContext, "快速单");
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject json)
    {
        // A raw JSON reply shows the failure toast and closes the overlay, with no broadcast.
        CommonUtils.showToastRes(activity, R.string.buygood_fail);
        activity.dissmisProgressHUD();
    }
}
