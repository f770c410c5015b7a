/*
 * Close button of the wallet screen; it finishes the activity with no confirmation and no result
 * set.
 */
package com.game.hl.activity;

import android.view.View;

class WalletCloseClickListener implements View.OnClickListener {
    final ServantWalletActivity activity;

    WalletCloseClickListener(ServantWalletActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
