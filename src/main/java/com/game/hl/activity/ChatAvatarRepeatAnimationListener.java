/*
 * When its animation ends, starts giftAnimDown on sendLove2 again to chain the next gift step.
 * Only onAnimationEnd is overridden.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class ChatAvatarRepeatAnimationListener extends ChatAnimationListener {
     final ChatActivity activity7;
    ChatAvatarRepeatAnimationListener(ChatActivity activity) {
        super(activity);
        this.activity7 = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity7.sendLove2.startAnimation(activity7.giftAnimDown);
    }
}
