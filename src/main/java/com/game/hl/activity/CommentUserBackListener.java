/*
 * Click handler that closes the user comment list activity, for the back control it is set on.
 */
package com.game.hl.activity;

import android.view.View;

class CommentUserBackListener implements View.OnClickListener {
	final CommentUserListActivity activity;

	CommentUserBackListener(CommentUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
