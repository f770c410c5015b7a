/*
 * Loads a reviewer's head image into a row's icon view with the activity's display options. The
 * user at the captured position is read from the adapter only when the task runs.
 */
package com.game.hl.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

class UserHeadLoader implements Runnable {

	final EvaluateAdapter adapter;
	final int position;
	final EvaluateViewHolder holder;
	
	UserHeadLoader(EvaluateAdapter adapter, int position, EvaluateViewHolder holder){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void run() {
		ImageLoader.getInstance().displayImage(adapter.users.get(position).user_head, holder.icon,
				adapter.activity.displayOptions);	
	}

}
