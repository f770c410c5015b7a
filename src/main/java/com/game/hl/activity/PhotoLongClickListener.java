/*
 * Long-press on a photo cell: it passes the photo at the captured position, and that position, to
 * confirmDeletePhoto. It returns true, which consumes the long press so no regular click fires
 * afterwards.
 */
package com.game.hl.activity;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {
		
		final PhotoAdapter adapter;
		final  int position;
		
		PhotoLongClickListener(PhotoAdapter adapter, int position){
			this.adapter = adapter;
			this.position = position;
		}
		
		@Override
		public boolean onLongClick(View v) {
			adapter.activity.confirmDeletePhoto(adapter.photos.get(position), position);
			return true;
		}

	}
