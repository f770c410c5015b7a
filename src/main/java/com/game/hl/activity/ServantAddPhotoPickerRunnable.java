/*
 * Builds and shows the add-photo choice dialog with three options: take a photo, pick from the
 * album, or cancel. The first two close the dialog and start ImagePicker's capture or pick. Cancel
 * goes to a DismissAndRunListener that holds this runnable and the dialog.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.ChoiceDialog;

class ServantAddPhotoPickerRunnable implements Runnable {
    final ServantAddPhotoActivity activity;

    ServantAddPhotoPickerRunnable(ServantAddPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChoiceDialog dialog = new ChoiceDialog(activity);
        dialog.setFirstText("拍照上传");
        dialog.setFirstListener(new ServantAddPhotoCameraListener(this, dialog));
        dialog.setSecondText("从相册上传");
        dialog.setSecondListener(new ServantAddPhotoGalleryListener(this, dialog));
        dialog.setCancelText("取消");
        dialog.setCancelListener(new DismissAndRunListener(this, dialog));
        dialog.show();
    }
}
