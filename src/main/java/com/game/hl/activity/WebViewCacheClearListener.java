/*
 * Deletes the two WebView database files from the app's private storage, then finishes the
 * activity reached through the outer listener.
 */
package com.game.hl.activity;

import android.view.View;

class WebViewCacheClearListener implements View.OnClickListener {
    final BackClickListener outer;

    WebViewCacheClearListener(BackClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.activity.deleteDatabase("webview.db");
        this.outer.activity.deleteDatabase("webviewCache.db");
        this.outer.activity.finish();
    }
}
