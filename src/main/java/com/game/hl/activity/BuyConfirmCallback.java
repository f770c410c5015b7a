/*
 * Answers the video purchase popup on VideoListActivity. Both answers clear popupShown; confirming
 * buys, for uid, the video whose id VideoItemClickListener stored in filterType.
 */
package com.game.hl.activity;

import com.game.hl.popup.BuyInfoListener;

class BuyConfirmCallback implements BuyInfoListener {
	
	final VideoListActivity activity;
	
	BuyConfirmCallback(VideoListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSure() {
		activity.popupShown = false;
		activity.buyVideo(activity.uid, activity.filterType);
	}

	@Override
	public void onCancel() {
		activity.popupShown = false;
	}

}
