/*
 * On click, finishes MatchingActivity; this handler cancels or resets nothing else.
 */
package com.game.hl.activity;

import android.view.View;

class MatchingCloseListener implements View.OnClickListener {
    
    final MatchingActivity activity;
    
    MatchingCloseListener(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.finish();
    }
}
