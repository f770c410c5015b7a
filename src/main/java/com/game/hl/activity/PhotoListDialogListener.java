/*
 * Answers the pay popup opened by PhotoItemClickListener. Confirming clears pendingBuy and buys,
 * for userId, the photo whose id was stored in sortType; cancelling only clears pendingBuy.
 */
package com.game.hl.activity;

import com.game.hl.popup.BuyInfoListener;

class PhotoListDialogListener implements BuyInfoListener {
    final PhotoListActivity activity;

    PhotoListDialogListener(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        this.activity.pendingBuy = false;
        activity.buyPhoto(this.activity.userId, this.activity.sortType);
    }

    @Override
    public void onCancel() {
        activity.pendingBuy = false;
    }
}
