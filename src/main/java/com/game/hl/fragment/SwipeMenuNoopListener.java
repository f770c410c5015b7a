/*
 * Swipe-state listener whose start and end callbacks do nothing, so a swipe triggers no extra
 * behaviour.
 */
package com.game.hl.fragment;

import com.game.hl.view.swipemenulistview.SwipeMenuStateListener;

class SwipeMenuNoopListener implements SwipeMenuStateListener {
	private final ServantChatFragment owner;

	SwipeMenuNoopListener(ServantChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}
}
