/*
 * Startup screen that decides where the app goes next. onCreate shows the stored or default
 * background, initialises SDK and helper singletons and calls loadStartup. On first run that sends
 * config and visitor requests; on later runs it refreshes question lists and either fetches config
 * or goes straight to checkLogin. saveConfigData writes config into the Props, Label and Good
 * tables and into preferences, and mirrors it into the UserData singleton, which checkLogin
 * rebuilds from storage when it is empty. checkLogin uses the stored credentials to start
 * MainActivity, sign into chat through a callback, force a logout, request a visitor login, or
 * fall back to FirstActivity.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.easemob.chat.EMChat;
import com.game.hl.AppConfig;
import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ConfigResp;
import com.game.hl.entity.reponseBean.ContactListResp;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.entity.reponseBean.Label;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.entity.reponseBean.VisitorResp;
import com.game.hl.entity.requestBean.ConfigReq;
import com.game.hl.entity.requestBean.ContactListReq;
import com.game.hl.entity.requestBean.VisitorReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.LocationHelper;
import com.game.hl.utils.Prefs;
import com.game.hl.utils.SensitiveWordFilter;
import com.game.hl.view.normal.PromptDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orm.ActiveAndroid;
import com.umeng.update.UmengUpdateAgent;
import com.vendor.sdk.SdkLoader;

public class SplashActivity extends BaseActivity {

    private ImageView splashView;
    private DisplayImageOptions imageOptions;
    Handler handler = new Handler();

    /**
     * Sends the same VisitorReq as requestVisitorLogin, but the response goes to
     * VisitorLoginCallback. It is used on first run and when a session exists without a username.
     */
    private void requestVisitor() {
        RequestHelper.getInstance().send(this, new VisitorReq(), VisitorResp.class,
                new VisitorLoginCallback(this));
    }

    /**
     * Used only when no user id or token is stored. The response goes to VisitorRouteCallback.
     */
    private void requestVisitorLogin() {
        RequestHelper.getInstance().send(this, new VisitorReq(), VisitorResp.class,
                new VisitorRouteCallback(this));
    }

    /**
     * Sends the same fixed ("1", "0", "0") config request as loadStartup, handled by
     * ConfigLoadCallback. It is reached only through checkLogin(true).
     */
    private void requestConfig() {
        RequestHelper.getInstance().send(this, new ConfigReq("1", "0", "0"),
                ConfigResp.class, new ConfigLoadCallback(this));
    }

    /**
     * The dialog's only button is wired to SplashExitListener, which is given the dialog so it can
     * act on it.
     */
    final void showNetworkError() {
        final PromptDialog dialog = new PromptDialog(this, "提示", "目前网络状况不稳，请稍后再试！");
        dialog.setSureText("确定");
        dialog.setSureListener(new SplashExitListener(this, dialog));
        dialog.show();
    }

    /**
     * finish() removes the splash from the back stack, so pressing back from FirstActivity does
     * not return here.
     */
    public void goToFirstActivity() {
        Intent intent = new Intent(SplashActivity.this, FirstActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces all local config. The three tables are cleared first, then every prop, label and
     * good from the response is inserted inside one transaction.
     */
    public void saveConfigData(ConfigResp configResp) {
        CommonUtils.clearTable(Props.class);
        CommonUtils.clearTable(Label.class);
        CommonUtils.clearTable(Good.class);
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < configResp.data.prop.size(); i++) {
                Props props = new Props();
                props.id = configResp.data.prop.get(i).id;
                props.name = configResp.data.prop.get(i).name;
                props.duration = configResp.data.prop.get(i).duration;
                props.balance = configResp.data.prop.get(i).balance;
                props.time_bucket = configResp.data.prop.get(i).time_bucket;
                props.type = configResp.data.prop.get(i).type;
                props.icon = configResp.data.prop.get(i).icon;
                props.title = configResp.data.prop.get(i).title;
                props.is_show = configResp.data.prop.get(i).is_show;
                props.timeStr = configResp.data.prop.get(i).timeStr;
                props.filepath = "";
                props.save();
            }

            for (int i = 0; i < configResp.data.label.size(); i++) {
                Label label = new Label();
                label.id = configResp.data.label.get(i).id;
                label.name = configResp.data.label.get(i).name;
                label.save();
            }
            for (int i = 0; i < configResp.data.good.size(); i++) {
                Good good = new Good();
                good.id = configResp.data.good.get(i).id;
                good.name = configResp.data.good.get(i).name;
                good.money = configResp.data.good.get(i).money;
                good.wares_id = configResp.data.good.get(i).wares_id;
                good.balance = configResp.data.good.get(i).balance;
                good.scene = configResp.data.good.get(i).scene;
                good.type = configResp.data.good.get(i).type;
                good.description = configResp.data.good.get(i).description;
                good.save();
            }
            // This is reached only when every save above returns normally. endTransaction runs in
            // finally, so the transaction is closed even when a save throws.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        // These settings are also kept in preferences so that checkLogin can restore them into
        // UserData later without a network request.
        Prefs.put("hlgl_user", (Object) configResp.data.hlgl_user);
        Prefs.put("hlgl_servant", (Object) configResp.data.hlgl_servant);
        Prefs.put("buy_photo", (Object) configResp.data.buy_photo);
        Prefs.put("buy_video", (Object) configResp.data.buy_video);
        Prefs.put("splash_bg", (Object) configResp.data.splashbg);
        Prefs.put("is_show_xb", (Object) configResp.data.is_show_xb);
        Prefs.put("is_send_report", (Object) configResp.data.is_send_report);
        Prefs.put("report_time_interval", (Object) configResp.data.report_time_interval);
        Prefs.put("tip", (Object) configResp.data.tip);

        // UserData lists are reloaded from the tables just written rather than from the response.
        // The scalar fields map under other names: status from is_show_xb, level from
        // is_send_report, rank from report_time_interval, pageSize from tip. The restore in
        // checkLogin uses the same mapping.
        UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
        UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
        UserData.getInstance().goods = MessageNotifier.getInstance().loadGoods("1", "1");
        UserData.getInstance().user = configResp.data.hlgl_user;
        UserData.getInstance().servant = configResp.data.hlgl_servant;
        UserData.getInstance().status = configResp.data.is_show_xb;
        UserData.getInstance().level = configResp.data.is_send_report;
        UserData.getInstance().rank = configResp.data.report_time_interval;
        UserData.getInstance().pageSize = configResp.data.tip;
    }

    /**
     * Requests the contact list for the given user id and token; SplashContactListCallback handles
     * the reply.
     */
    public void requestContactList(String userId, String token) {
        ContactListReq req = new ContactListReq(userId, token);
        RequestHelper.getInstance().send(mContext, req,
                ContactListResp.class, new SplashContactListCallback(this));
    }

    /**
     * onResume set to true also triggers a config refresh. Every path either starts an activity,
     * hands off to a callback or request, or forces a logout.
     */
    public void checkLogin(boolean onResume) {
        String username;
        username = Prefs.getString("username");
        Prefs.getString("password");
        String token = Prefs.getString("token");
        String userId = Prefs.getString("user_id");
        MessageNotifier.getInstance().loadMessageLists();

        // A session counts as stored only when both the user id and the token are non-blank;
        // otherwise the visitor/first-screen branch at the end runs.
        if (userId != null && !userId.trim().equals("")
                && token != null && !token.trim().equals("")) {
            // A session with no username and a "1" new flag, while a visitor key is configured,
            // also requests a visitor account.
            if (!"".equals(AppConfig.visitorKey) && AppConfig.visitorKey != null) {
                if (username == null || username.equals("")) {
                    if (UserSession.getInstance().getNew().equals("1")) {
                        requestVisitor();
                    }
                }
            }
            // For user type "2", AuthHelper registration follows the state: "1" registers and
            // anything else unregisters. All other types always register.
            if (UserSession.getInstance().getUserType().equals("2")) {
                if (UserSession.getInstance().getState().equals("1")) {
                    AuthHelper.register(userId, this);
                } else {
                    AuthHelper.unregister(userId, this);
                }
            } else {
                AuthHelper.register(userId, this);
            }

            // Rebuilds UserData from the tables and preferences written by saveConfigData when the
            // props list is null or empty.
            if (UserData.getInstance().props == null || UserData.getInstance().props.size() <= 0) {
                UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
                UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
                UserData.getInstance().goods = MessageNotifier.getInstance().loadGoods("1", "1");
                UserData.getInstance().user = Prefs.getString("hlgl_user");
                UserData.getInstance().servant = Prefs.getString("hlgl_servant");
                UserData.getInstance().status = Prefs.getString("is_show_xb");
                UserData.getInstance().level = Prefs.getString("is_send_report");
                UserData.getInstance().rank = Prefs.getString("report_time_interval");
                UserData.getInstance().pageSize = Prefs.getString("tip");
            }
            if (onResume) {
                requestConfig();
            }
            String sex = UserSession.getInstance().getSex();
            // Only sex "2" sets the girl flag; any other value clears it.
            if (sex.equals("2")) {
                UserSession.getInstance().setGirl(true);
            } else {
                UserSession.getInstance().setGirl(false);
            }
            MessageNotifier.getInstance().updateAuthState();
            final Intent intent = new Intent();
            // With a username, type "2" users and other users in a state other than "1" go to
            // MainActivity if chat is already logged in. Otherwise chat login runs and this method
            // returns without starting an activity or dismissing the HUD, leaving both to the
            // callback. Non-type-"2" users in state "1" are logged out instead. Without a
            // username, AuthHelper is reset and the same chat check applies.
            if (username != null && !username.equals("")) {
                if (UserSession.getInstance().getUserType().equals("2")) {
                    if (EMChat.getInstance().isLoggedIn()) {
                        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task,
                        // which also removes this splash.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(SplashActivity.this, MainActivity.class);
                    } else {
                        MessageNotifier.getInstance().login2(new SplashChatCallback(this));
                        return;
                    }
                } else {
                    String state = UserSession.getInstance().getState();
                    if (state.equals("1")) {
                        CommonUtils.forceLogout(mContext);
                        return;
                    } else {
                        if (EMChat.getInstance().isLoggedIn()) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setClass(SplashActivity.this, MainActivity.class);
                        } else {
                            MessageNotifier.getInstance().login2(new SplashChatFallbackCallback(this));
                            return;
                        }
                    }
                }
            } else {
                if (EMChat.getInstance().isLoggedIn()) {
                    AuthHelper.reset();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(SplashActivity.this, MainActivity.class);
                } else {
                    AuthHelper.reset();
                    MessageNotifier.getInstance().login2(new SplashLoginCallback(this));
                    return;
                }
            }
            // Reached only when the intent was given MainActivity as its target above.
            dissmisProgressHUD();
            startActivity(intent);
        } else {
            // With no stored session, a configured visitor key routes through a visitor login;
            // otherwise the app goes straight to FirstActivity.
            if (!"".equals(AppConfig.visitorKey) && AppConfig.visitorKey != null) {
                requestVisitorLogin();
            } else {
                dissmisProgressHUD();
                goToFirstActivity();
            }
        }
    }

    /**
     * The "first" preference separates first runs from later ones.
     */
    public void loadStartup() {
        boolean isComplete = Prefs.getBoolean("first");
        if (isComplete) {
            String mToken = UserSession.getInstance().getToken();
            if (mToken != null && !"".equals(mToken)) {
                // Until "first_issue" is set, both question lists are fetched from "0". Afterwards
                // they are fetched from the stored "uptime" value, falling back to "0" when it is
                // missing or empty.
                boolean isFirstIssue = Prefs.getBoolean("first_issue");
                if (!isFirstIssue) {
                    CommonUtils.fetchQuestions("0", this);
                    CommonUtils.fetchVipQuestions("0", this);
                } else {
                    if (Prefs.getString("uptime") != null
                            && !"".equals(Prefs.getString("uptime"))) {
                        CommonUtils.fetchQuestions(Prefs.getString("uptime"), this);
                        CommonUtils.fetchVipQuestions(Prefs.getString("uptime"), this);
                    } else {
                        CommonUtils.fetchQuestions("0", this);
                        CommonUtils.fetchVipQuestions("0", this);
                    }
                }
            }

            // Config rows are missing from memory, so they are fetched behind a HUD and handled by
            // SplashConfigCallback. Otherwise checkLogin(true) runs now, and it requests config
            // itself.
            if (UserData.getInstance().props == null || UserData.getInstance().props.size() < 1
                    || UserData.getInstance().props.equals("")) {
                showProgressHUD("");
                ConfigReq req = new ConfigReq("1", "0", "0");
                RequestHelper.getInstance().send(this, req,
                        ConfigResp.class, new SplashConfigCallback(this));
            } else {
                checkLogin(true);
            }
        } else {
            // On first run, chat notifications are configured, and the visitor request (when a key
            // is set) and the config request are both sent without waiting on each other.
            CommonUtils.configureChatNotifications();
            showProgressHUD("");
            if (!"".equals(AppConfig.visitorKey) && AppConfig.visitorKey != null) {
                requestVisitor();
            }
            ConfigReq req = new ConfigReq("1", "0", "0");
            RequestHelper.getInstance().send(this, req,
                    ConfigResp.class, new ConfigCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashView = (ImageView) findViewById(R.id.splash_layout_bg);
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.splashbg)
                .showImageForEmptyUri(R.drawable.splashbg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
        // A stored background url is loaded over the splashbg placeholder; without one, the
        // layout's own image stays.
        if (Prefs.getString("splash_bg") != null) {
            ImageLoader.getInstance().displayImage(Prefs.getString("splash_bg"), splashView, imageOptions);
        }

        UmengUpdateAgent.setAppkey("YOUR_UMENG_APPKEY");
        SdkLoader.init(this);

        LocationHelper.getInstance().init(this);

        loadStartup();

        SensitiveWordFilter.getInstance().init(mContext);

        MessageNotifier.getInstance().setContext(this);

        // The activation event is sent once; the stored flag stops it on later launches.
        boolean statistics = Prefs.getBoolean("jihuorenshu");
        if (!statistics) {
            CommonUtils.trackEvent(this, "激活人数统计");
            Prefs.put("jihuorenshu", true);
        }

        // The last GPS fix is preferred and the network provider is the fallback. If both are
        // null, AppConfig's coordinates are left unchanged.
        LocationManager mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location loc = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (loc == null) {
            loc = mgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null) {
                AppConfig.latitude = loc.getLatitude();
                AppConfig.longitude = loc.getLongitude();
            }
        } else {
            AppConfig.latitude = loc.getLatitude();
            AppConfig.longitude = loc.getLongitude();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Conversations are loaded on a new background thread each time the activity starts.
        new Thread(new LoadConversationsTask(this)).start();
    }
}
