/*
 * Opens ShowBeautyActivity for the tapped photo. The whole photo list, the selected photo and an
 * is_me_photo flag set to true are passed as intent extras.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

class ServantAddPhotoClickListener implements View.OnClickListener {
		
		final PhotoAdapter adapter;
		final int position;
		
		ServantAddPhotoClickListener(PhotoAdapter adapter, int position){
			this.adapter = adapter;
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("photo_list", adapter.photos);
			intent.putExtra("photo", adapter.photos.get(position));
			intent.putExtra("is_me_photo", true);	

			intent.setClass(adapter.activity, ShowBeautyActivity.class);
			adapter.activity.startActivity(intent);
		
		}
	}
