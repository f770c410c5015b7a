/*
 * Applies a batch of servant profiles from the server to chat contacts that MessageNotifier
 * already holds. For each returned uid, the name, avatar, level and joined labels are copied and
 * saved. Uids with no existing contact are skipped, so no contacts are created here.
 */
package com.game.hl.activity;

import com.game.hl.core.ChatContact;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.GetManyServantBaseInfoResp;
import com.game.hl.messaging.MessageNotifier;

import org.json.JSONObject;

class ContactServantInfoCallback implements com.game.hl.core.ResponseCallback {

	final MainActivity activity;

	ContactServantInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean responseBean) {
		activity.dissmisProgressHUD();
		if(responseBean!=null){
			GetManyServantBaseInfoResp resp = (GetManyServantBaseInfoResp)responseBean;
			if(resp.code.equals("200")){
				if(resp.data.size()>0){
					for(int i = 0; i < resp.data.size(); i++){
						String uid = resp.data.get(i).uid;
						String nickName = resp.data.get(i).user_nname;
						String head = resp.data.get(i).user_head;
						String level = resp.data.get(i).level;
						// The labels become one comma-separated string; for example, [a, b, c]
						// gives "a,b,c". A null or empty list leaves the string empty.
						String label = "";
						if(resp.data.get(i).label != null && resp.data.get(i).label.size()>0){
							// join the labels with commas
							for(int j = 0; j < resp.data.get(i).label.size(); j++){
								if(j == resp.data.get(i).label.size()-1){
									label = label + resp.data.get(i).label.get(j);
								}else{
									label = label + resp.data.get(i).label.get(j) + ",";
								}
							}
						}
						ChatContact contact = MessageNotifier.getInstance().getContact(uid);
						if(contact!=null){
							contact.setName(nickName);
							contact.setHeader(head);
							contact.setLevel(level);
							contact.setLabel(label);
							contact.save();
						}
					}
				}
			}else if(resp.code.equals("401")){
				// Non-200 codes, 401 included, update nothing; the HUD was already dismissed at
				// the top of the method.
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
