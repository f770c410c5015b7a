/*
 * When its animation ends, starts giftAnimShrink on sendLove1 to chain the gift sequence. Only
 * onAnimationEnd is overridden.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class ChatInAnimationListener extends ChatAnimationListener {
     final ChatActivity activity2;
    ChatInAnimationListener(ChatActivity activity) {
       super(activity);
        this.activity2 = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity2.sendLove1.startAnimation(activity2.giftAnimShrink);
    }
}
