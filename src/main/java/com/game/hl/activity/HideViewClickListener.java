/*
 * Click handler that hides the activity's gift outer layout, using INVISIBLE so it keeps its
 * space.
 */
package com.game.hl.activity;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

	final ChatActivity activity;

	HideViewClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.giftOutLayout.setVisibility(View.INVISIBLE);
	}

}
