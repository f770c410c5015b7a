/*
 * Keeps a LinkmanAdapter row's checkbox state in checkedStates and tells the activity about each
 * check or uncheck.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxListener implements View.OnClickListener {

	final LinkmanAdapter host;
	final int position;
	
	CheckBoxListener(LinkmanAdapter host, int position){
		this.host = host;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
		// set needs an existing entry at position, and the activity is told only after the state
		// is stored.
		if (cb.isChecked()) {
			// 将对应位置的信息设置为true表示已经选中复选框选中
			host.checkedStates.set(position, true);
			host.activity.onItemChecked();
		} else {
			// 将对应位置的信息设置为false表示未选中复选框选中
			host.checkedStates.set(position, false);
			host.activity.onItemUnchecked();
		}
	}
}
