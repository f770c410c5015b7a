/*
 * Loads its stored URL into its stored WebView when run, so the load can be queued as a task.
 */
package com.game.hl.activity;

import android.webkit.WebView;

class VipLoadUrlRunnable implements Runnable {
    final WebView webView;
    final String url;

    VipLoadUrlRunnable(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }
}
