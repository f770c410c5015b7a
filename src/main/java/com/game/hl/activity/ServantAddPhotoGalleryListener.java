/*
 * Album option of the add-photo choice dialog: a click closes the dialog first, then asks
 * ImagePicker to pick an image, with ServantAddPhotoActivity as host.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.ZCrop.ImagePicker;
import com.game.hl.view.normal.ChoiceDialog;

class ServantAddPhotoGalleryListener implements View.OnClickListener {
    final ServantAddPhotoPickerRunnable runnable;
    final ChoiceDialog dialog;

    ServantAddPhotoGalleryListener(ServantAddPhotoPickerRunnable runnable, ChoiceDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ImagePicker.pickImage(runnable.activity);
    }
}
