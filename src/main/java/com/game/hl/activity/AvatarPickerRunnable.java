/*
 * Shows a three-choice dialog for picking an image for the owning activity: camera, gallery or
 * cancel. Each choice gets a listener that holds this runnable and the dialog, so it can close the
 * dialog before acting.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.ChoiceDialog;

class AvatarPickerRunnable implements Runnable {

    final BaseActivity activity;

    AvatarPickerRunnable(BaseActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        ChoiceDialog dialog = new ChoiceDialog(activity);
        dialog.setFirstText("拍照上传");
        dialog.setFirstListener(new CameraPickListener(this, dialog));
        dialog.setSecondText("从相册上传");
        dialog.setSecondListener(new GalleryPickListener(this, dialog));
        dialog.setCancelText("取消");
        dialog.setCancelListener(new PickCancelListener(this, dialog));
        dialog.show();
    }
}
