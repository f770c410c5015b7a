/*
 * Applies a batch of user profiles from the server to matching chat contacts. For each returned
 * uid that MessageNotifier already knows, the name, avatar and level are copied and the contact is
 * saved.
 */
package com.game.hl.activity;

import com.game.hl.core.ChatContact;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetManyUserBaseInfoResp;
import com.game.hl.messaging.MessageNotifier;

import org.json.JSONObject;

class ContactUserInfoCallback implements com.game.hl.core.ResponseCallback {

	final MainActivity activity;

	ContactUserInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		if(responseBean!=null){
			GetManyUserBaseInfoResp resp = (GetManyUserBaseInfoResp)responseBean;
			if(resp.code.equals("200")){
				if(resp.data.size()>0){
					for(int i = 0; i < resp.data.size(); i++){
						String uid = resp.data.get(i).uid;
						String nickName = resp.data.get(i).user_nname;
						String head = resp.data.get(i).user_head;
						String level = resp.data.get(i).level;
						// Uids with no local contact are skipped, and unlike the servant variant,
						// no label is written.
						ChatContact contact = MessageNotifier.getInstance().getContact(uid);
						if(contact!=null){
							contact.setName(nickName);
							contact.setHeader(head);
							contact.setLevel(level);
							contact.save();
						}
					}
				}
			}else if(resp.code.equals("401")){
				// Any non-200 code updates nothing; the HUD was dismissed before the code was
				// checked.
				activity.dissmisProgressHUD();
			}else{
				activity.dissmisProgressHUD();
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		activity.dissmisProgressHUD();
	}
}
