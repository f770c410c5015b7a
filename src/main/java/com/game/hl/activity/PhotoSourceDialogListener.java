/*
 * Routes the chosen photo-source dialog item: index 0 calls ImagePicker.pickImage and any other
 * index calls captureImage, each given the activity.
 */
package com.game.hl.activity;

import android.content.DialogInterface;

import com.game.hl.view.ZCrop.ImagePicker;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener{
    final UpdateAuthentActivity activity;

    PhotoSourceDialogListener(UpdateAuthentActivity updateAuthentActivity){
        this.activity=updateAuthentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            ImagePicker.pickImage(activity);
        } else {
            ImagePicker.captureImage(activity);
        }
    }
}
