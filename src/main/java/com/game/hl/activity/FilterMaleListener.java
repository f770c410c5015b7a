package com.game.hl.activity;

import android.view.View;

/**
 * Chooses the male filter: findSex becomes "1", the label changes and loses its drawables, and the
 * panel closes with isMatching cleared.
 */
class FilterMaleListener implements View.OnClickListener {
    final QuickChatActivity activity;

    FilterMaleListener(QuickChatActivity paramQuickChatActivity) {
        this.activity = paramQuickChatActivity;
    }

    public void onClick(View paramView)
    {
        this.activity.screeningText.setText("筛选(男)");
        this.activity.screeningText.setCompoundDrawables(null, null, null, null);
        this.activity.findSex = "1";
        this.activity.screenSexLayout.setVisibility(View.GONE);
        this.activity.isMatching = false;
    }

}
