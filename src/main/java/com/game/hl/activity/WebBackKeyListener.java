/*
 * Key listener that makes the back key step back through the WebView's history. When there is no
 * history it returns false, which leaves the back key to the default handling.
 */
package com.game.hl.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

class WebBackKeyListener implements View.OnKeyListener {
	final BaseWebActivity activity;
	private final WebView webView;

	WebBackKeyListener(BaseWebActivity baseWebActivity, WebView webView2) {
		this.activity = baseWebActivity;
		this.webView = webView2;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean res = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())) {
				webView.goBack();
				res = true;
			}
		}
		return res;
	}
}
