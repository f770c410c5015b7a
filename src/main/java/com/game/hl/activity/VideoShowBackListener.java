/*
 * Back button on VideoShowActivity that stops the video, opens GuideActivity and finishes the
 * current screen, in that order.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

class VideoShowBackListener implements View.OnClickListener {
	
	final VideoShowActivity activity;
	
	VideoShowBackListener(VideoShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.videoView.stopPlayback();
		Intent it = new Intent(activity, GuideActivity.class);
		activity.startActivity(it);
		activity.finish();
	}

}
