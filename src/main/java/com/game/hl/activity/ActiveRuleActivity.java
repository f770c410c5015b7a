/*
 * Shows an activity-rules page in a WebView loaded from a fixed URL, with JavaScript on and, on
 * API 17 and later, the activity exposed to page scripts under the name wst. Leaving by the back
 * key, or destroying the activity, deletes the webview.db and webviewCache.db databases;
 * destroying also cancels the timer.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;

import java.util.Timer;
import java.util.TimerTask;

public class ActiveRuleActivity extends BaseActivity{
    private WebView webView;
    int countdown =5;
    Timer timer = new Timer();
    boolean running = true;
    TimerTask timerTask= new ActiveRuleTimerTask(ActiveRuleActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_strategy);

        webView = (WebView) this.findViewById(R.id.webview);

        MessageNotifier.getInstance().setContext((Context) this);
        UserData.getInstance();
        String targetUrl = "http://portal.example/upload/html5/html/" + "Activity.html";

        WebSettings webviewsettings = webView.getSettings();

        // Local file access is off, while JavaScript and the built-in zoom controls are on.
        webviewsettings.setAllowFileAccess(false);
        webviewsettings.setJavaScriptEnabled(true);
        webviewsettings.setBuiltInZoomControls(true);
        TextView topbar_tiaoguo_text = (TextView) findViewById(R.id.title_text);
        topbar_tiaoguo_text.setText("活动细则");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(targetUrl);
        // The interface is added only from API 17, where scripts can see only methods annotated
        // @JavascriptInterface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "wst");
        }
        Button back_btn = (Button) this.findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new BackClickListener(ActiveRuleActivity.this));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        timer.cancel();
        this.deleteDatabase("webview.db");
        this.deleteDatabase("webviewCache.db");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back deletes the same two databases as onDestroy and finishes, returning true so the
        // default handling is skipped; other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
            this.finish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
