/*
 * Keeps link navigation inside the strategy WebView: each clicked URL is loaded into the same
 * view, and returning true stops the default handling.
 */
package com.game.hl.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 游戏攻略
 */
class StrategyWebViewClient extends WebViewClient {
    final StrategyActivity activity;

    StrategyWebViewClient(StrategyActivity strategyActivity){
        this.activity=strategyActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
