/*
 * Closes QuickChatActivity's sex-filter panel without changing the chosen sex, and clears
 * isMatching so the next toggle click reopens it.
 */
package com.game.hl.activity;

import android.view.View;

class FilterHideListener implements View.OnClickListener {
    FilterHideListener(QuickChatActivity activity) {
        this.activity = activity;
    }

    final QuickChatActivity activity;

    public void onClick(View v)
    {
        this.activity.screenSexLayout.setVisibility(View.GONE);
        this.activity.isMatching = false;
    }

}
