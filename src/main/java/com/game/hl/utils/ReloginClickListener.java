/*
 * Handles the button of the forced-logout dialog: it closes the dialog and restarts the app at
 * SplashActivity.
 */
package com.game.hl.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.game.hl.activity.SplashActivity;
import com.game.hl.view.normal.PromptDialog;

final class ReloginClickListener implements View.OnClickListener {

    private final PromptDialog dialog;
    private final Context context;

    ReloginClickListener(PromptDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent intent = new Intent();
        intent.setClass(context, SplashActivity.class);
        // CLEAR_TASK must be paired with NEW_TASK. Together they discard the existing task so that
        // Back cannot return to pre-logout screens, and NEW_TASK also lets a non-Activity context
        // start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
