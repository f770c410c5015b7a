/*
 * Confirm handler that closes the user comment list activity when the user confirms the prompt it
 * is attached to.
 */
package com.game.hl.activity;

import com.game.hl.view.OnConfirmListener;

class CommentUserBackCallback implements OnConfirmListener {
	final CommentUserListActivity activity;

	CommentUserBackCallback(CommentUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
