/*
 * Shows a web page given by the "url" extra, titled by the "title" extra or by a default title.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.game.hl.R;

/**
 * ClassName: WebShowActivity <br/>
 * Description: 动态加载展示的webView <br/>
 */

public class WebShowActivity extends BaseWebActivity {
    WebView webView;
    private Button backButton;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already runs with
        // it in place.
        setContentView(R.layout.activity_web_detail);
        super.onCreate(savedInstanceState);
        webView = loadWebView(R.id.weblayout);
        titleText = (TextView) findViewById(R.id.title_name);
        backButton = (Button) findViewById(R.id.back_btn);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String htmltitle = intent.getStringExtra("title");
        // A url loads with the given title or with the default one. With no url nothing loads, and
        // the default title is shown even when a title was passed.
        if (url != null && htmltitle == null) {
            webView.loadUrl(url);
            titleText.setText("活动展示");
        } else if (url != null && htmltitle != null) {
            webView.loadUrl(url);
            titleText.setText(htmltitle);
        } else {
            titleText.setText("活动展示");
        }
        backButton.setOnClickListener(new WebBackListener(this));
    }


}
