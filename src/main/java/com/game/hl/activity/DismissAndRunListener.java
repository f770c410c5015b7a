/*
 * Cancel action for the ChoiceDialog opened by ServantAddPhotoPickerRunnable: it resets the
 * activity's pending photo type and closes the dialog.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.ChoiceDialog;

class DismissAndRunListener implements View.OnClickListener {

	final ServantAddPhotoPickerRunnable owner;
	final ChoiceDialog dialog;
	
	DismissAndRunListener(ServantAddPhotoPickerRunnable owner, ChoiceDialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.resetPhotoType();
		dialog.dismiss();
	}

	
}
