/*
 * Closes SetGirlActivity by calling finish when onConfirm fires; no state is saved or changed
 * before closing.
 */
package com.game.hl.activity;

import com.game.hl.view.OnConfirmListener;

class SetGirlCloseListener implements OnConfirmListener {
    final SetGirlActivity activity;

    SetGirlCloseListener(SetGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
