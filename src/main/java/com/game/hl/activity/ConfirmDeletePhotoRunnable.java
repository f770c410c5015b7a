/*
 * Shows a confirm/cancel PromptDialog before a photo is deleted, carrying the photo and its grid
 * position so the confirm listener can pass them on to deletePhoto.
 */
package com.game.hl.activity;

import com.game.hl.entity.Photo;
import com.game.hl.view.normal.PromptDialog;

class ConfirmDeletePhotoRunnable implements Runnable {

	final ServantAddPhotoActivity activity;
	final Photo photo;
	final int position;
	
	ConfirmDeletePhotoRunnable(ServantAddPhotoActivity activity, Photo photo,
			int position){
		this.activity = activity;
		this.photo = photo;
		this.position = position;
	}
	
	@Override
	public void run() {
		PromptDialog dialog = new PromptDialog(activity, "提示","确定删除此照片吗？");
		dialog.setSureText("确定");
		// Both listeners receive the dialog so each can dismiss it; only the confirm listener
		// reads this runnable's photo and position.
		dialog.setSureListener(new ConfirmDeleteClickListener(this, dialog));
		dialog.setCancelText("取消");
		dialog.setCancelListener(new CancelDeleteClickListener(this, dialog));			
		dialog.show();
	}

}
