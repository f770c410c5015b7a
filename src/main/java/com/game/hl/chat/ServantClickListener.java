/*
 * Opens LookServantInfoActivity for the servant at the stored position, passing that servant's
 * uid. The adapter's context must be an Activity because the screen is started for a result with
 * request code 1010.
 */
package com.game.hl.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.game.hl.activity.LookServantInfoActivity;

class ServantClickListener implements View.OnClickListener {
	final ServantAdapter outer;
	final int position;
	
	ServantClickListener(ServantAdapter adapter, int position) {
		this.outer = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.context, LookServantInfoActivity.class);
		intent.putExtra("uid", outer.servants.get(position).uid);
		(((Activity)outer.context)).startActivityForResult(intent,1010);
	}
}
