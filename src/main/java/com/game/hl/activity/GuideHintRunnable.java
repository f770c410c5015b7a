/*
 * Shows MainActivity's guide layout only when the session's user UI value is not "2" and the
 * "guide_find_servant" preference is false.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.core.UserSession;
import com.game.hl.utils.Prefs;

class GuideHintRunnable implements Runnable {
    
    final MainActivity activity;
    
    GuideHintRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		if (!UserSession.getInstance().getUserUi().equals("2")) {
			if (!Prefs.getBoolean("guide_find_servant")) {
				activity.guideLayout.setVisibility(View.VISIBLE);
			}
		}
    }
}
