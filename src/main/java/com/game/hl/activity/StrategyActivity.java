/*
 * Opens a web page whose url depends on the user's UI type, with JavaScript enabled.
 * StrategyWebViewClient handles page events and StrategyCloseListener handles the back button.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.Prefs;

public class StrategyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy);
        WebView web = (WebView) findViewById(R.id.webview);
        MessageNotifier.getInstance().setContext(this);
        web.getSettings().setJavaScriptEnabled(true);
        String url;
        // UI type "2" reads the servant url and any other type reads the user url. Each comes from
        // UserData, and when it is null or empty it is restored from the preference written by
        // saveConfigData and stored back into UserData.
        if (UserSession.getInstance().getUserUi().equals("2")) {
            if (UserData.getInstance().servant != null && !UserData.getInstance().servant.equals("")) {
                url = UserData.getInstance().servant;
            } else {
                UserData.getInstance().servant = Prefs.getString("hlgl_servant");
                url = Prefs.getString("hlgl_servant");
            }
        } else {
            if (UserData.getInstance().user != null && !UserData.getInstance().user.equals("")) {
                url = UserData.getInstance().user;
            } else {
                UserData.getInstance().user = Prefs.getString("hlgl_user");
                url = Prefs.getString("hlgl_user");
            }
        }

        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);
        web.setWebViewClient(new StrategyWebViewClient(this));
        Button closeBtn = (Button) findViewById(R.id.back_btn);
        closeBtn.setOnClickListener(new StrategyCloseListener(this));
    }
}
