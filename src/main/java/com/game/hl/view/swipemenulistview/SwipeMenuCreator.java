package com.game.hl.view.swipemenulistview;

/**
 * Fills the swipe menu of a row of a SwipeMenuListView; called once for each new row.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
