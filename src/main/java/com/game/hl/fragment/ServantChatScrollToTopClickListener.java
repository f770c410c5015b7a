/*
 * The first tap sets the static sFlag and schedules its reset. A second tap while the flag is
 * still set jumps the contact list to row 0.
 */
package com.game.hl.fragment;

import android.view.View;

import java.util.Timer;

class ServantChatScrollToTopClickListener implements View.OnClickListener {
	/**
	 * A daemon timer, so it does not keep the process alive; the static instance is shared by
	 * every listener.
	 */
	private static final Timer sResetTimer = new Timer(true);

	final ServantChatFragment owner;

	ServantChatScrollToTopClickListener(ServantChatFragment owner) {
		this.owner = owner;
	}

	// 两秒内再次点击时回到列表顶部
	@Override
	public void onClick(View v) {
		if (!ServantChatFragment.sFlag) {
			ServantChatFragment.sFlag = true;
			// A shared daemon Timer's thread clears the static flag after 2000 ms.
			sResetTimer.schedule(new ScrollToTopResetTask(this), 2000);
		} else {
			owner.contactList.setSelection(0);
		}

	}
}
