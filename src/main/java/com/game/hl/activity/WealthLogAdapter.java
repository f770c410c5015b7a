package com.game.hl.activity;

import android.content.Context;

/**
 * Wealth records of a servant, one row per Record with the amount in 元.
 */
class WealthLogAdapter extends GiftLogAdapter {
	WealthLogAdapter(RecordWealthServantActivity activity, Context context) {
		super(activity, true);
	}
}
