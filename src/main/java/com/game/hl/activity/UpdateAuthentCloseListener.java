/*
 * Click listener that finishes UpdateAuthentActivity, closing the update screen.
 */
package com.game.hl.activity;

import android.view.View;

class UpdateAuthentCloseListener implements View.OnClickListener{
    final UpdateAuthentActivity activity;

    UpdateAuthentCloseListener(UpdateAuthentActivity updateAuthentActivity){
        this.activity=updateAuthentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
