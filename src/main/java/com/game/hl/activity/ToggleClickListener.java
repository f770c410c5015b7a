/*
 * Click handler that delegates to the activity's stopGiftAnimation and keeps no state of its own.
 */
package com.game.hl.activity;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	final ChatActivity activity;

	ToggleClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 停止动画
		activity.stopGiftAnimation();
	}
};
