/*
 * Item-click listener for RecordGiftUserActivity rows whose handler is empty, so taps leave all
 * state untouched.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.AdapterView;

class RecordGiftUserRowClickListener implements	AdapterView.OnItemClickListener {

	final RecordGiftUserActivity activity;
	RecordGiftUserRowClickListener(RecordGiftUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}
}
