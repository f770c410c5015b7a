/*
 * WebViewClient that loads every link the page follows in the same WebView, returning true so the
 * URL is not handed to another app.
 */
package com.game.hl.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebViewClient extends WebViewClient {
    private final BaseWebActivity activity;
    BaseWebViewClient(BaseWebActivity baseWebActivity) {
        this.activity = baseWebActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
       view.loadUrl(url);
       return true;
      }
}
