/*
 * Handles the server reply to a servant's order acceptance in AcceptOrderActivity. The progress
 * HUD is dismissed first. On code "200" the client is saved as a contact, the matching
 * MessageRecord rows are removed from the database and from MessageNotifier's in-memory orderList,
 * and then activity.sendAcceptMessages() runs. Code "409" removes records without sending
 * anything, "401" forces logout, and any other code shows the server message. A transport-level
 * failure arrives through onJsonResponse instead.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.core.MessageRecord;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantAcceptOrderResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.orm.query.Select;

import java.util.List;

import org.json.JSONObject;

class AcceptOrderCallback implements ResponseCallback {

	final AcceptOrderActivity activity;

	AcceptOrderCallback(AcceptOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onBeanResponse(BaseResponseBean bean) {
		activity.dissmisProgressHUD();
		if(bean != null){
			ServantAcceptOrderResp response = (ServantAcceptOrderResp) bean;
			if(response.code.equals("200")){
				MessageNotifier.getInstance().saveContact(activity.uid, activity.userName, "", activity.headUrl, false, activity.level, "", "2");

				// matchType "1" targets the single record for orderId; otherwise every record for
				// this uid whose matching column is "0" is cleared.
				if(activity.matchType.equals("1")){ 
					MessageRecord message = new Select().from(MessageRecord.class).where("order_id = ?", activity.orderId).executeSingle();
					message.delete();
					MessageNotifier.getInstance().orderList.remove(message); 
				} else {	
					List<MessageRecord> messages = new Select().all().from(MessageRecord.class).where("uid = ?", activity.uid).and("matching = ?", "0").execute();
					// Each loaded record is dropped from the shared orderList and then deleted
					// from the database row by row.
					MessageNotifier.getInstance().orderList.removeAll(messages); 
					for(int i = 0; i < messages.size(); i++){
						messages.get(i).delete();
					}
				}
				// Only the success branch notifies the other party; the 409 branch cleans up
				// without sending messages.
				activity.sendAcceptMessages();  
			} else if(response.code.equals("401")){
				CommonUtils.forceLogout(activity);
			} else if(response.code.equals("409")){
				CommonUtils.showToast(activity, response.msg);	
				if(activity.matchType.equals("1")){
					MessageRecord message = new Select().from(MessageRecord.class).where("order_id = ?", activity.orderId).executeSingle();
					message.delete();
					MessageNotifier.getInstance().orderList.remove(message); 
				} else {	//所有匹配
					// Unlike the success branch, this query has no matching filter, so every
					// record for the uid is removed.
					List<MessageRecord> messages = new Select().all().from(MessageRecord.class).where("uid = ?", activity.uid).execute();
					MessageNotifier.getInstance().orderList.removeAll(messages); 
					for(int i = 0; i < messages.size(); i++){
						messages.get(i).delete();
					}
				}
			} else {
				CommonUtils.showToast(activity, response.msg);
			}
		}
	}

	@Override
	public void onJsonResponse(JSONObject json) {
		CommonUtils.showToastRes(activity, R.string.acceptorder_fail);
		activity.dissmisProgressHUD();
	}

}
