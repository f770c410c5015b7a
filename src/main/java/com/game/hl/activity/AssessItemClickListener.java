/*
 * Item click listener for the assessment list that keeps its CommentGirlListActivity but does
 * nothing when a row is tapped.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.AdapterView;

/** 列表条目点击事件 */
class AssessItemClickListener implements AdapterView.OnItemClickListener {

	final CommentGirlListActivity activity;

	AssessItemClickListener(CommentGirlListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
