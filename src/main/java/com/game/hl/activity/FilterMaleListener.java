/*
 * Click handler for the male choice in QuickChatActivity's sex filter. It sets findSex to "1",
 * relabels the filter text without its icon, hides the choice panel and clears isMatching.
 */
package com.game.hl.activity;

import android.view.View;

class FilterMaleListener implements View.OnClickListener {
    final QuickChatActivity activity;

    FilterMaleListener(QuickChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.screeningText.setText("筛选(男)");
        this.activity.screeningText.setCompoundDrawables(null, null, null, null);
        this.activity.findSex = "1";
        this.activity.screenSexLayout.setVisibility(View.GONE);
        this.activity.isMatching = false;
    }

}
