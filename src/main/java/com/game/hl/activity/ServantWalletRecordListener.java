/*
 * Opens RecordWealthServantActivity from the wallet screen with an explicit intent; the wallet
 * stays on the back stack because it is not finished.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

class ServantWalletRecordListener implements View.OnClickListener {
    final ServantWalletActivity activity;

    ServantWalletRecordListener(ServantWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, RecordWealthServantActivity.class);
        this.activity.startActivity(intent);
    }
}
