/*
 * When its animation ends, starts giftAnimGrow2 on sendLove1 to continue the gift sequence. Only
 * onAnimationEnd is overridden.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class ChatOutAnimationListener extends ChatAnimationListener {
     final ChatActivity activity3;
    ChatOutAnimationListener(ChatActivity activity) {
        super(activity);
        this.activity3 = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity3.sendLove1.startAnimation(activity3.giftAnimGrow2);
    }
}
