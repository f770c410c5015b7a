/*
 * Closes ShowBigImageActivity on any click of the view it is attached to, with no other work.
 */
package com.game.hl.activity;

import android.view.View;

class ShowBigImageCloseListener implements View.OnClickListener {
    final ShowBigImageActivity activity;

    ShowBigImageCloseListener(ShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
