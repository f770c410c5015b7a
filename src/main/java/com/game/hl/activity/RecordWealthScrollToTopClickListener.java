/*
 * Double-tap to top for the wealth-record list. The first tap raises the activity's static
 * loadingFlag and schedules RecordWealthTapResetTask to clear it two seconds later. Any tap while
 * the flag is up jumps to row 0 without clearing the flag.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.ListView;

import java.util.Timer;

class RecordWealthScrollToTopClickListener implements View.OnClickListener {
    private static final Timer sResetTimer = new Timer(true);

    final RecordWealthUserActivity activity;

    RecordWealthScrollToTopClickListener(RecordWealthUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A second tap within two seconds scrolls the list back to the top.
        if (RecordWealthUserActivity.loadingFlag) {
            ((ListView) activity.recordList.getRefreshableView()).setSelection(0);
        } else {
            RecordWealthUserActivity.loadingFlag = true;
            sResetTimer.schedule(new RecordWealthTapResetTask(this), 2000L);
        }
    }
}
