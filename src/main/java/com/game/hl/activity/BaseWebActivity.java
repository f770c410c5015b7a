/*
 * Gives subclasses one call that sets up a WebView and its progress bar from a container view.
 * Zoom, JavaScript and wide viewport are enabled, downloads are passed to the system as a view
 * intent, and page events go to BaseWebViewClient, ProgressChromeClient and WebBackKeyListener.
 */
package com.game.hl.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.game.hl.R;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebActivity extends BaseActivity {

	/**
	 * The view with actionbarId must contain both progressBar and webView. The HUD stays up until
	 * ProgressChromeClient sees progress 100.
	 */
	protected WebView loadWebView(int actionbarId) {

		// Both child views are looked up inside this container, not the whole layout.
		View ac = findViewById(actionbarId);
		final ProgressBar pb_scanning = (ProgressBar) ac.findViewById(R.id.progressBar);
		pb_scanning.setMax(100);
		WebView webView = (WebView) ac.findViewById(R.id.webView);
		webView.canGoBack();

		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setBuiltInZoomControls(true); // 启用内置缩放装置
		webSettings.setJavaScriptEnabled(true); // 启用JS脚本
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setUseWideViewPort(true); // 任意比例缩放

		// The HUD is shown before any client is attached, so it covers the first page load.
		showProgressHUD("");

		webView.setWebViewClient(new BaseWebViewClient(this));
		// Download links are not fetched in the WebView; the URL goes to whatever activity handles
		// ACTION_VIEW for it.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		setProgressBarIndeterminateVisibility(true);
		// The chrome client gets the same progress bar whose max was set to 100, matching WebView
		// progress values.
		webView.setWebChromeClient(new ProgressChromeClient(this, pb_scanning));
		// The key listener holds the WebView so the back key can act on its history.
		webView.setOnKeyListener(new WebBackKeyListener(this, webView));

		return webView;
	}
}
