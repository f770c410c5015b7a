/*
 * Counts gift-animation ends on the shared animStage field. The end that brings it to 3 stops the
 * gift animation, and every other end replays giftAnimShrink on sendLove1.
 */
package com.game.hl.activity;

import android.view.animation.Animation;

class ChatAnimationCounterListener extends ChatAnimationListener {
     final ChatActivity activity4;
    ChatAnimationCounterListener(ChatActivity activity) {
      super(activity);
        this.activity4 = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity4.animStage++;
        // Example: from 1, the next end gives 2 and replays; the one after gives 3 and stops.
        if (activity4.animStage == 3)
        {
            activity4.stopGiftAnimation();
        }
        else
        {
            activity4.sendLove1.startAnimation(activity4.giftAnimShrink);
        }
    }
}
