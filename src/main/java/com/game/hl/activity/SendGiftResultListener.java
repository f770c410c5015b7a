/*
 * Processes the gift-send reply by response code. "200" updates wealth, posts the gift image and
 * plays the red-packet animation. "401" forces a logout. "400" broadcasts a failed pay result and
 * routes the user to a membership or authentication prompt. Any other code shows the server
 * message, and the JSON callback is the failure path.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.entity.reponseBean.SendGiftResp;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.ImageFileUtils;

import org.json.JSONObject;

/**
 * Handles the gift-sending reply. Each response code dismisses the HUD itself in its own branch; a
 * null reply only dismisses the HUD.
 */
class SendGiftResultListener implements ResponseCallback {
    final ChatActivity activity;
    final Props props;
    SendGiftResultListener(ChatActivity activity, Props props) {
       this.activity = activity;
        this.props = props;
    }
    public void onBeanResponse(BaseResponseBean res)
    {
        if (res != null)
        {
            SendGiftResp resp = (SendGiftResp)res;
            if (resp.code.equals("200"))
            {
                activity.dissmisProgressHUD();
                CommonUtils.showToastRes(activity, R.string.send_gift_ok);
                UserSession.getInstance().setWealth(resp.data.wealth);
                activity.wealthText.setText("余额：" + UserSession.getInstance().getWealth() + "真心");
                // Hides the gift layout once the gift has been accepted.
                activity.giftOutLayout.setVisibility(View.INVISIBLE);
                // An empty filepath means the icon has no cached local path yet. It is resolved
                // from the icon name and id, sent, then stored on props and saved, so later sends
                // take the else branch.
                if (props.filepath.equals(""))
                {
                    String path = ImageFileUtils.resolveFilePath(ImageFileUtils.iconFileName(props.icon), props.id, BaseActivity.mContext);
                    activity.sendPendingImage(path);
                    props.filepath = path;
                    props.save();
                }
                else {
                    activity.sendPendingImage(props.filepath);
                }

                //此时显示红包动画。
                activity.showRedPacketAnimation(props.filepath);

            }
            else if (resp.code.equals("401"))
            {
                activity.dissmisProgressHUD();
                CommonUtils.forceLogout(activity);
            }
            else if(resp.code.equals("400"))
            {
                activity.dissmisProgressHUD();
                Intent intent = new Intent();
                // The "PAYACTION" broadcast carries rs=false to any receiver registered for that
                // action.
                intent.setAction("PAYACTION");
                intent.putExtra("rs", false);
                activity.sendBroadcast(intent);
                // Membership is checked only when the partner is the app's own id, UserData appId.
                // Any other partner goes straight to the authentication prompt.
                if(activity.chatUserId.equals(UserData.getInstance().appId)) {
                    // Null and empty states both show the no-info toast. "".equals returns false
                    // for null, so the null test after it still catches that case.
                    if ("".equals(UserSession.getInstance().getMemberState())
                            || UserSession.getInstance().getMemberState() == null) {
                       Toast.makeText(activity,
                                R.string.no_get_vipinfo, Toast.LENGTH_SHORT).show();
                    } else {
                        // Any state other than "1" counts as non-member: a toast is shown, then
                        // RechargeActivity opens. A state of "1" goes to the authentication prompt
                        // instead.
                        if (!UserSession.getInstance().getMemberState().equals("1")) {
                            Toast.makeText(activity,
                                    R.string.is_not_vip, Toast.LENGTH_SHORT).show();
                            Intent intent1 = new Intent();
                            intent1.setClass(activity,
                                    RechargeActivity.class);
                            activity.startActivity(intent1);
                        } else {
                            AuthHelper.showPrompt(BaseActivity.mContext, "送礼物");
                        }
                    }
                }else {
                    AuthHelper.showPrompt(BaseActivity.mContext, "送礼物");
                }
            }
            else
            {
                activity.dissmisProgressHUD();
                CommonUtils.showToast(activity, resp.msg);
            }
        }
        else
        {
            activity.dissmisProgressHUD();
        }
    }
    public void onJsonResponse(JSONObject json)
    {
        CommonUtils.showToastRes(activity, R.string.send_gift_fail);
        activity.dissmisProgressHUD();
    }
}
