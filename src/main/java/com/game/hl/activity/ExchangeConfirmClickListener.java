/*
 * Confirms an exchange from a prompt dialog. It closes the dialog first, then submits the good
 * chosen by selectedIndex with the typed account and name.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.messaging.UserData;
import com.game.hl.view.normal.PromptDialog;

class ExchangeConfirmClickListener implements View.OnClickListener {
    final ServantWalletActivity activity;
    final PromptDialog dialog;

    ExchangeConfirmClickListener(ServantWalletActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // selectedIndex must be a valid index into exchangeGoods, or get throws before any request
        // is made.
        this.activity.applyExchange(UserData.getInstance().exchangeGoods.get(this.activity.selectedIndex).id, "1",
                this.activity.accountEdit.getText().toString(),
                this.activity.nameEdit.getText().toString());
    }
}
