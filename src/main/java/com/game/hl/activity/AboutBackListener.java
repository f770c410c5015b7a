/*
 * Closes the about screen when the confirm callback fires, by finishing the activity it was built
 * with.
 */
package com.game.hl.activity;

import com.game.hl.view.OnConfirmListener;

class AboutBackListener implements OnConfirmListener {
     final AboutActivity activity;
    AboutBackListener(AboutActivity activity) {
       this.activity = activity;
    }
    public void onConfirm() {
        activity.finish();
    }
}
