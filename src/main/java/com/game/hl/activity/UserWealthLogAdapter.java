package com.game.hl.activity;

import android.content.Context;

/**
 * Wealth records of a user, one row per Record with the amount in 真心.
 */
class UserWealthLogAdapter extends GiftLogAdapter {
	UserWealthLogAdapter(RecordWealthUserActivity activity, Context context) {
		super(activity, false);
	}
}
