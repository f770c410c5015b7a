/*
 * Shows the user agreement and privacy policy page in a WebView under a fixed title, with a back
 * button handled by UserAgreementCloseListener.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;

public class UserAgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy);
		MessageNotifier.getInstance().setContext(this);
		WebView web = (WebView) findViewById(R.id.webview);
		TextView txv_title = (TextView) findViewById(R.id.title_text);
		txv_title.setText("用户协议与隐私政策");
		
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setJavaScriptEnabled(true);
		// The page loads with JavaScript enabled, and navigation is handed to
		// UserAgreementWebClient, which is set right after loadUrl is issued.
		web.loadUrl("http://service.example/upload/sys/yhxz.html");
		web.setWebViewClient(new UserAgreementWebClient(this));

		Button backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new UserAgreementCloseListener(this));
	}

}
