/*
 * When its animation ends, starts giftAnimGrow3 on sendLove2 to chain the next gift step. Only
 * onAnimationEnd is overridden.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class ChatAvatarOutAnimationListener extends ChatAnimationListener {
     final ChatActivity activity6;
    ChatAvatarOutAnimationListener(ChatActivity activity) {
        super(activity);
        this.activity6 = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity6.sendLove2.startAnimation(activity6.giftAnimGrow3);
    }
}
