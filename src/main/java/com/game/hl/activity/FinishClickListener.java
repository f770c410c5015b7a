/*
 * Click listener that closes the AboutActivity it was built with, whatever view was clicked.
 */
package com.game.hl.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    FinishClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
