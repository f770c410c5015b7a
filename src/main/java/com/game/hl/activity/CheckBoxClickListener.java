/*
 * Keeps EvaluateAdapter's checked list in step with a row checkbox after a tap. The box's new
 * state is written at this row's position, and the activity's checked counter is raised or lowered
 * to match.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {

	final EvaluateAdapter adapter;
	final int position;
	
	CheckBoxClickListener(EvaluateAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		if(checkBox.isChecked()){			
			adapter.checked.set(position, true);
			adapter.activity.increaseCheckedCount();
		} else {
			adapter.checked.set(position, false);	
			adapter.activity.decreaseCheckedCount();
		}
	}
}
