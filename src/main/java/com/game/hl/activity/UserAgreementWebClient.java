package com.game.hl.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 用户协议
 */
class UserAgreementWebClient extends WebViewClient {
    /**
     * Keeps every link of the agreement page inside this WebView.
     */
    final UserAgreementActivity activity;

    UserAgreementWebClient(UserAgreementActivity userAgreementActivity){
        this.activity=userAgreementActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
