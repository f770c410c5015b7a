/*
 * Sends the gift found at its saved row position, reading the adapter's list at click time rather
 * than at bind time.
 */
package com.game.hl.activity;

import android.view.View;

class GiftItemClickListener implements View.OnClickListener {

	final GiftListAdapter adapter;
	final int position;

	GiftItemClickListener(GiftListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		adapter.activity.sendGift(adapter.items.get(position));
	}
};
