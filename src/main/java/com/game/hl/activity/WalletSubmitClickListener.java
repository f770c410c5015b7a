/*
 * Checks the wallet form before asking for confirmation, and stops at the first failed check with
 * a toast. The fields are compared with the empty string without trimming, so a single space
 * passes.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.Toast;

class WalletSubmitClickListener implements View.OnClickListener {

    final ServantWalletActivity activity;

    WalletSubmitClickListener(ServantWalletActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View view) {
        // Status "1" or "2" blocks any new submission, whatever the fields hold.
        if ("1".equals(activity.status) || "2".equals(activity.status)) {
            Toast.makeText(activity, "正在审核中", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.accountEdit.getText().toString())) {
            Toast.makeText(activity, "请填写支付宝账号", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.nameEdit.getText().toString())) {
            Toast.makeText(activity, "请填写支付宝名字", Toast.LENGTH_SHORT).show();
        } else {
            activity.showConfirmDialog();
        }
    }
}
