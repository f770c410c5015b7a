/*
 * On click from the invalid-order screen, opens QuickChatActivity. CLEAR_TOP closes the activities
 * above an existing QuickChatActivity in the task instead of stacking another copy on top.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

class InvalidOrderChatListener implements View.OnClickListener {
    
    final OrderInvalidActivity activity;
    
    InvalidOrderChatListener(OrderInvalidActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        Intent intent = new Intent();
		intent.setClass(activity, QuickChatActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
    }
}
