package com.game.hl.fragment;

import com.game.hl.view.swipemenulistview.SwipeMenuStateListener;

/**
 * Required by SwipeMenuStateListener. Opening or closing a swipe menu needs no action here.
 */
class ConversationSwipeStateListener implements SwipeMenuStateListener {
    final ConversationListFragment fragment;

    ConversationSwipeStateListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuOpen(int position) {
    }

    @Override
    public void onMenuClose(int position) {
    }
}
