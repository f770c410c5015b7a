/*
 * Cancel callback that leaves the change-password screen by finishing the activity given at
 * construction.
 */
package com.game.hl.activity;

import com.game.hl.view.OnCancelListener;

class ChangePwBackListener implements OnCancelListener {
     final ChangePWActivity activity;
    ChangePwBackListener(ChangePWActivity activity) {
        this.activity = activity;
    }
    public void onCancel() {
        activity.finish();
    }
}
