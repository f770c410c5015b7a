/*
 * Back button on WebShowActivity that steps back through the web view's history first and finishes
 * the activity only when no earlier page remains.
 */
package com.game.hl.activity;

import android.view.View;

class WebBackListener implements View.OnClickListener {
	
	final WebShowActivity activity;
	
	WebBackListener(WebShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()){
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
