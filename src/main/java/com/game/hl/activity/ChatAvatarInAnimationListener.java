/*
 * When its animation ends, starts giftAnimDown on sendLove2 to continue the gift sequence. Only
 * onAnimationEnd is overridden.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class ChatAvatarInAnimationListener extends ChatAnimationListener {
     final ChatActivity activity5;
    ChatAvatarInAnimationListener(ChatActivity activity) {
        super(activity);
        this.activity5 = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity5.sendLove2.startAnimation(activity5.giftAnimDown);
    }
}
