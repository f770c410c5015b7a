package com.game.hl.fragment;

import android.view.View;

import java.util.Timer;

class ScrollToTopClickListener2 implements View.OnClickListener {
	final ServantChatFragment owner;

	ScrollToTopClickListener2(ServantChatFragment owner) {
		this.owner = owner;
	}

	// 两秒内再次点击时回到列表顶部
	@Override
	public void onClick(View v) {
		// The first tap only arms the flag. A second tap within 2000 ms jumps to row 0.
		if (!ServantChatFragment.sFlag) {
			ServantChatFragment.sFlag = true;
			Timer timer = new Timer();
			// Each arming tap creates its own Timer, whose thread clears the static flag after
			// 2000 ms.
			timer.schedule(new ScrollToTopResetTask(this), 2000);
		} else {
			owner.contactList.setSelection(0);
		}

	}
}
