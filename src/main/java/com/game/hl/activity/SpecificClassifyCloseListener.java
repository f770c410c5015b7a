/*
 * Finishes SpecificClassifyActivity whenever the attached view is clicked; nothing is saved or
 * cleared before the activity closes.
 */
package com.game.hl.activity;

import android.view.View;

class SpecificClassifyCloseListener implements View.OnClickListener {
    final SpecificClassifyActivity activity;

    SpecificClassifyCloseListener(SpecificClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
