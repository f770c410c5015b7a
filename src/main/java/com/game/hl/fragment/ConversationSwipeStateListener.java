/*
 * Swipe start and end callbacks for the conversation list; both are empty, so swiping a row
 * changes no fragment state.
 */
package com.game.hl.fragment;

import com.game.hl.view.swipemenulistview.SwipeMenuStateListener;

class ConversationSwipeStateListener implements SwipeMenuStateListener {
    final UserChatFragment fragment;

    ConversationSwipeStateListener(UserChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }
}
