/*
 * Back-button click handler tied to one CommentGirlListActivity; a tap ends that screen and
 * returns to the previous one.
 */
package com.game.hl.activity;

import android.view.View;

/** 返回点击事件 */
class CommentGirlBackListener implements View.OnClickListener {

	/**
	 * The screen this listener finishes, set once in the constructor.
	 */
	final CommentGirlListActivity activity;

	CommentGirlBackListener(CommentGirlListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the comment list screen.
	 */
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
