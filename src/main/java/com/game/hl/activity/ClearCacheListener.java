/*
 * On click, deletes the app's two WebView database files through the activity's Context, then
 * closes MyVipActivity.
 */
package com.game.hl.activity;

import android.view.View;

class ClearCacheListener implements View.OnClickListener {
    
    final MyVipActivity activity;
    
    ClearCacheListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.deleteDatabase("webview.db");
		activity.deleteDatabase("webviewCache.db");
		activity.finish();
    }
}
