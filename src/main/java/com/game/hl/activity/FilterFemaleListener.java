/*
 * Click handler for the female choice in QuickChatActivity's sex filter. It sets findSex to "2",
 * relabels the filter text without its icon, hides the choice panel and clears isMatching.
 */
package com.game.hl.activity;

import android.view.View;

class FilterFemaleListener implements View.OnClickListener {
    final QuickChatActivity activity;

    FilterFemaleListener(QuickChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.screeningText.setText("筛选(女)");
        this.activity.screeningText.setCompoundDrawables(null, null, null, null);
        this.activity.findSex = "2";
        this.activity.screenSexLayout.setVisibility(View.GONE);
        this.activity.isMatching = false;
    }

}
