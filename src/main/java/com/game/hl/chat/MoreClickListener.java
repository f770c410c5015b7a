/*
 * Handles a tap on a category row's "more" area. It logs a tracking event with the category title,
 * then opens SpecificClassifyActivity with the category's typeId and title. The category is read
 * from the adapter's list at the stored position, and the adapter's context must be an Activity.
 */
package com.game.hl.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.game.hl.activity.SpecificClassifyActivity;
import com.game.hl.utils.CommonUtils;

class MoreClickListener implements View.OnClickListener {

	final ClassifyAdapter outer;
	final int position;
	
	MoreClickListener(ClassifyAdapter adapter, int pos) {
		this.outer = adapter;
		this.position = pos;
	}
	
	@Override
	public void onClick(View v) {
		CommonUtils.trackEvent(outer.context, "点击"+outer.classes.get(position).title+"更多按钮");
		Intent intent = new Intent(outer.context, SpecificClassifyActivity.class);
		intent.putExtra("typeId", outer.classes.get(position).typeId);
		intent.putExtra("title", outer.classes.get(position).title);
		(((Activity)outer.context)).startActivityForResult(intent, 1010);
	}
}
