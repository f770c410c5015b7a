package com.game.hl.activity;

/**
 * Gift records of a user, one row per Record with the amount in 真心.
 */
class UserGiftLogAdapter extends GiftLogAdapter {
	UserGiftLogAdapter(RecordGiftUserActivity activity) {
		super(activity, false);
	}
}
