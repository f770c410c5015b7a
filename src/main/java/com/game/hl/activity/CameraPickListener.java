/*
 * Camera choice of the image picker dialog: it closes the dialog, then starts image capture for
 * the activity held by the owning runnable.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.ZCrop.ImagePicker;
import com.game.hl.view.normal.ChoiceDialog;

class CameraPickListener implements View.OnClickListener {
    final AvatarPickerRunnable owner;
    final ChoiceDialog dialog;

    CameraPickListener(AvatarPickerRunnable r, ChoiceDialog d) {
        owner = r;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ImagePicker.captureImage(owner.activity);
    }
}
