/*
 * Back-button handler for RecordWealthUserActivity: a click finishes the activity, which returns
 * to the screen beneath it in the task.
 */
package com.game.hl.activity;

import android.view.View;

class RecordWealthBackClickListener implements View.OnClickListener {
    final RecordWealthUserActivity activity;

    RecordWealthBackClickListener(RecordWealthUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
