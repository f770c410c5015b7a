/*
 * Opens or closes QuickChatActivity's sex-filter panel on each click. isMatching mirrors whether
 * the panel is shown, and the other filter listeners reset it to false when they hide the panel.
 */
package com.game.hl.activity;

import android.view.View;

class FilterToggleListener implements View.OnClickListener {
    final QuickChatActivity activity;

    FilterToggleListener(QuickChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.isMatching) {
            this.activity.screenSexLayout.setVisibility(View.GONE);
            this.activity.isMatching = false;
        } else {
            this.activity.screenSexLayout.setVisibility(View.VISIBLE);
            this.activity.isMatching = true;
        }
    }

}
