package com.game.hl.view.swipemenulistview;

/**
 * A tap on a swipe-menu item: position is the row's adapter position, index the item's place in
 * the menu (0 for the first item added).
 */
public interface SwipeMenuItemClickListener {
	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
