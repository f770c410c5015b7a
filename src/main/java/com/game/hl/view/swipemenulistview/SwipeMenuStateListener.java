package com.game.hl.view.swipemenulistview;

/**
 * Start and end of a horizontal swipe on the row at position.
 */
public interface SwipeMenuStateListener {
	void onSwipeStart(int position);

	void onSwipeEnd(int position);
}
