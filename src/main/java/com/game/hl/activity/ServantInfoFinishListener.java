/*
 * Cancel callback that finishes the servant info screen, so cancelling closes the whole screen.
 */
package com.game.hl.activity;

import com.game.hl.view.OnCancelListener;

class ServantInfoFinishListener implements OnCancelListener {

    final ServantInfoActivity activity;

    ServantInfoFinishListener(ServantInfoActivity owner) {
        activity = owner;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
