/*
 * Handles the reply to a PayMoneyActivity purchase. On "200" it stores the new wealth, broadcasts
 * PAYACTION with rs=true, sets result code 1 unless the activity is in assess mode, and finishes.
 * "401" forces logout and "412" shows the server message. Any other code broadcasts rs=false, then
 * shows the recharge dialog or sends a non-member to RechargeActivity, depending on whether tag
 * matches the app id and on the member state.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.messaging.UserData;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.RobotPayResp;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class PayMoneyResponseHandler implements ResponseCallback {
    /**
     * Compared with UserData's appId to choose between the failure paths below.
     */
    final String tag;
    final PayMoneyActivity activity;

    PayMoneyResponseHandler(PayMoneyActivity activity, String tag)
    {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onBeanResponse(BaseResponseBean resp)
    {
        this.activity.dissmisProgressHUD();
        if (resp != null)
        {
            RobotPayResp robotPayResp = (RobotPayResp)resp;
            if (robotPayResp.code.equals("200"))
            {
                Intent intent = new Intent();
                intent.setAction("PAYACTION");
                // Wealth is stored before the broadcast goes out, so a receiver that reads
                // UserSession sees the updated balance.
                UserSession.getInstance().setWealth(robotPayResp.data.wealth);
                intent.putExtra("rs", true);
                this.activity.sendBroadcast(intent);
                // In assess mode no result is set; otherwise the caller gets result code 1 with an
                // empty intent.
                if (!activity.assess)
                {
                    Intent resultIntent = new Intent();
                    activity.setResult(1, resultIntent);
                }
                activity.finish();
            }
            else if (robotPayResp.code.equals("401"))
            {
                CommonUtils.forceLogout(activity);
            }
            else if (robotPayResp.code.equals("412"))
            {
                CommonUtils.showToast(activity, robotPayResp.msg);
            }
            else
            {
                Intent intent = new Intent();
                intent.setAction("PAYACTION");
                intent.putExtra("rs", false);
                this.activity.sendBroadcast(intent);
                // Only when tag equals the app id does the member state decide the path; any other
                // tag goes straight to the recharge dialog.
                if (tag.equals(UserData.getInstance().appId))
                {
                    // A null or empty member state means the VIP info is missing. The "".equals
                    // test cannot throw on null, and the null check that follows excludes that
                    // case.
                    if (!"".equals(UserSession.getInstance().getMemberState())
                            && UserSession.getInstance().getMemberState() != null)
                    {
                        // Member state "1" gets the recharge dialog; any other value gets a
                        // not-VIP toast and is sent to RechargeActivity.
                        if (UserSession.getInstance().getMemberState().equals("1"))
                        {
                            AuthHelper.showRechargeDialog(BaseActivity.mContext, "机器人");
                        }
                        else
                        {
                            // The 0 duration is Toast.LENGTH_SHORT.
                            Toast.makeText(activity, R.string.is_not_vip, 0).show();
                            Intent rechargeIntent = new Intent();
                            rechargeIntent.setClass(activity, RechargeActivity.class);
                            activity.startActivity(rechargeIntent);
                        }
                    }
                    else
                    {
                        Toast.makeText(activity, R.string.no_get_vipinfo, 0).show();
                    }
                }
                else
                {
                    AuthHelper.showRechargeDialog(BaseActivity.mContext, "机器人");
                }
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject json)
    {
        // The failure toast comes first; unlike the bean path, no PAYACTION broadcast is sent.
        CommonUtils.showToastRes(activity, R.string.buygood_fail);
        this.activity.dissmisProgressHUD();
    }
}
