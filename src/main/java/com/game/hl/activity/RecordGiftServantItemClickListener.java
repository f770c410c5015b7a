/*
 * Item-click listener for the servant gift record list whose handler is empty, so tapping a row
 * changes nothing.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.AdapterView;

class RecordGiftServantItemClickListener implements	AdapterView.OnItemClickListener {

	final RecordGiftServantActivity activity;
	RecordGiftServantItemClickListener(RecordGiftServantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) { 
	}
}
