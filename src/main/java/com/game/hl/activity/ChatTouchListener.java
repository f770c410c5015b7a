/*
 * On every touch event it collapses the more, expression and button panels and restores the normal
 * emoticon icon. The keyboard is hidden only on ACTION_UP.
 */
package com.game.hl.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
     final ChatActivity activity;
    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }
    public boolean onTouch(View v, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            activity.hideKeyboard();
        }
        activity.moreView.setVisibility(View.GONE);
        activity.emoticonsNormalIcon.setVisibility(View.VISIBLE);
        activity.emoticonsCheckedIcon.setVisibility(View.GONE);
        activity.expressionContainer.setVisibility(android.view.View.GONE);
        activity.buttonContainer.setVisibility(android.view.View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // itself.
        return false;
    }
}
