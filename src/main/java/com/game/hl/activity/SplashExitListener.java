/*
 * Exit action for the splash prompt. It dismisses the dialog, then finishes SplashActivity, in
 * that order so the dialog never outlives its activity.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class SplashExitListener implements View.OnClickListener {
    final SplashActivity activity;
    final PromptDialog dialog;

    SplashExitListener(SplashActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
