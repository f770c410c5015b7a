/*
 * Cancel choice of the image picker dialog: it only closes the dialog, and no capture or pick is
 * started.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.ChoiceDialog;

class PickCancelListener implements View.OnClickListener {
    final AvatarPickerRunnable owner;
    final ChoiceDialog dialog;

    PickCancelListener(AvatarPickerRunnable r, ChoiceDialog d) {
        owner = r;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
