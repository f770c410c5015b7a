/*
 * Turns a tapped pay option into a payment. It logs a tracking event with the item name, then pays
 * through payRobot or applyChat depending on the target.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.AdapterView;

import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;

class PayItemClickListener implements AdapterView.OnItemClickListener {
    
    final PayMoneyActivity activity;
    
    PayItemClickListener(PayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        activity.adapter.getItem(position);
         CommonUtils.trackEvent(activity,"点击"+activity.adapter.items.get(position).name);
        // payRobot is used when the target is the app's own id or when a robot is set; otherwise
        // applyChat is called with the item and the flag "1".
        if(activity.targetUserId.equals(UserData.getInstance().appId)){
        	activity.payRobot(activity.adapter.items.get(position), activity.targetUserId);
        }else{
			if (activity.robot != null) {
				activity.payRobot(activity.adapter.items.get(position), activity.targetUserId);
			} else {
				activity.applyChat(activity.targetUserId, activity.adapter.items.get(position), "1");
			}
        }
      
    }
}
