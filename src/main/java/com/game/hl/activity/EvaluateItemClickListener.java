/*
 * In edit mode, a tap anywhere on an evaluation row toggles its checkbox, flipping the checked
 * flag, the visible box and the activity's counter together. Outside edit mode the tap does
 * nothing.
 */
package com.game.hl.activity;

import android.view.View;

class EvaluateItemClickListener implements View.OnClickListener {
	
	final EvaluateAdapter adapter;
	final EvaluateViewHolder holder;
	final int position;
	
	EvaluateItemClickListener(EvaluateAdapter adapter, EvaluateViewHolder holder, int position){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.activity.editMode){
			if(holder.checkBox.isChecked()){
				adapter.checked.set(position, false);	
				holder.checkBox.setChecked(false);
				adapter.activity.decreaseCheckedCount();
			} else{	
				adapter.checked.set(position, true);
				holder.checkBox.setChecked(true);
				adapter.activity.increaseCheckedCount();				
			}
		}
	}
}
