/*
 * Hosts a web page in a WebView and connects it to native code in both directions. onCreate turns
 * on JavaScript and file access, loads the page, and exposes this activity to page script under
 * the name "wst". It then pushes uid, wealth and member_state into the page through
 * javacalljswithargs. Page script calls back through the @JavascriptInterface methods on the
 * bridge thread, and each method that touches the WebView posts that work to the UI thread. The
 * page can set flag through giveSixFlag, and that value decides what the back key does.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ApplyCostResp;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.entity.requestBean.ApplyCostReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.orm.query.Select;

import java.io.File;

public class MyVipActivity extends BaseActivity {
    private WebView   webview;
    public String uid;
    public String wealth;
    public String member_state;
    /**
     * Pending file-chooser callback; onActivityResult answers it once and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * "0" lets the back key close the screen; any other value makes the next back press ask the
     * page to confirm and resets this to "0".
     */
    private String flag = "0";

    public void aabb(File nfile) {
        Log.i("sfdsdzd", " cishu== " + nfile);
    }

    /**
     * Runs on the bridge thread and only stores the value, which onKeyDown reads later on the UI
     * thread.
     */
    @JavascriptInterface
    public void giveSixFlag(String flag) {
        this.flag = flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes, or with no callback waiting, are ignored.
        if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            Uri result = null;
            // A cancelled pick or missing data still delivers null, so the waiting chooser
            // callback always receives a value.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);

        MessageNotifier.getInstance().setContext((Context) this);

        webview = (WebView) findViewById(R.id.my_vip_webview);
        WebSettings settings = webview.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);

        UserData.getInstance();
        String urlStr = "http://vip.example/upload/html5/html/" + "index.html";
        uid = Prefs.getString("user_id");
        wealth = UserSession.getInstance().getWealth();
        member_state = UserSession.getInstance().getMemberState();
        webview.loadUrl(urlStr);
        // Page script can reach the public @JavascriptInterface methods of this activity under the
        // name "wst".
        webview.addJavascriptInterface(this, "wst");
        // Values are joined without quotes, so uid 123, wealth 20 and member_state 1 produce
        // javacalljswithargs(123,20,1).
        webview.loadUrl("javascript:javacalljswithargs(" + uid + "," + wealth + "," + member_state + ")");
        webview.setWebChromeClient(new VipWebChromeClient(this));

        Button backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new ClearCacheListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView's cache databases are deleted on every destroy, as well as on the back-key
        // exit path.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is always consumed: it first steps back in WebView history, then either
        // closes the screen or hands the decision to the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else if (flag.equals("0")) {
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
                finish();
            } else {
                // The page handles confirmation itself; flag is reset so a second back press with
                // no history closes the screen.
                webview.loadUrl("javascript:closeConfirm()");
                flag = "0";
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @JavascriptInterface
    public void reLoad(String page) {
        WebView webView = webview;
        UserData.getInstance();
        // The page name from script is appended to the fixed base path; for example "a.html" loads
        // base path + "a.html".
        String url = "http://vip.example/upload/html5/html/" + page;
        // Bridge calls come on the bridge thread; the WebView is used on the main thread only.
        runOnUiThread(new VipLoadUrlRunnable(webView, url));
    }

    public void startApplyCost(String tel, File file) {
        // The progress HUD stays up until VipApplyCallback handles the ApplyCostResp.
        showProgressHUD("");
        RequestHelper.getInstance().send(this, new ApplyCostReq(tel, file), ApplyCostResp.class, new VipApplyCallback(this));
    }

    @JavascriptInterface
    public void startFunction() {
        // A null or empty member_state is sent as 0, so the call becomes
        // javacalljswithargs(uid,wealth,0).
        if (member_state == null || member_state.equals("")) {
            member_state = "0";
        }
        runOnUiThread(new VipLoadUrlRunnable(webview, "javascript:javacalljswithargs(" + uid + "," + wealth + "," + member_state + ")"));
    }

    @JavascriptInterface
    public void startPayFunction(String goodId) {
        // The Good row is looked up only to label the tracked event; when no row matches, the raw
        // goodId is used in the label instead.
        Good good = (Good) new Select().from(Good.class).where("gid = ?", goodId).executeSingle();
        if (good != null) {
            CommonUtils.trackEvent(this, "点击活动页" + good.name + "按钮");
        } else {
            CommonUtils.trackEvent(this, "点击活动页" + goodId + "按钮");
        }
        runOnUiThread(new OpenWalletRecordRunnable(this, goodId));
    }
}
