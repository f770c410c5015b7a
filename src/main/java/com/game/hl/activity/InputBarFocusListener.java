/*
 * Swaps editTextLayout's background between the active and normal input-bar drawables as the
 * watched view gains or loses focus.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.R;

class InputBarFocusListener implements View.OnFocusChangeListener {
     final ChatActivity activity;
    InputBarFocusListener(ChatActivity activity) {
        this.activity = activity;
    }
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
        {
            activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        }
        else
        {
            activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }
}
