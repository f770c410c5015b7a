/*
 * Answers the pay panel, and both choices clear videoPanelOpen. Confirming buys a video when the
 * panel's mediaType is "2", and otherwise, null included, buys a photo for servantUid and the
 * stored id.
 */
package com.game.hl.activity;

import com.game.hl.popup.BuyInfoListener;

class ServantInfoPayCallback implements BuyInfoListener {

	final LookServantInfoActivity activity;

	ServantInfoPayCallback(LookServantInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSure() {
		activity.videoPanelOpen = false;
		if (activity.videoPanel.mediaType != null
				&& activity.videoPanel.mediaType.equals("2")) {
			activity.buyVideo(activity.servantUid,
					activity.defaultVideoState);
		} else {
			activity.buyPhoto(activity.servantUid,
					activity.defaultPhotoState);
		}
	}

	@Override
	public void onCancel() {
		activity.videoPanelOpen = false;
	}

}
