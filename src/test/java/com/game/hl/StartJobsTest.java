/*
 * Robolectric tests that drive the app's account and settings screens by clicking views, typing
 * into fields and waiting on toasts, then check the screen reached and what the backend recorded.
 * The private helpers chain the common routes: guide() runs the splash, video and guide screens,
 * guest() and register() carry on to the main screen, and login() signs in through the login
 * screen. SMS codes are read back from the backend with smsCode, and stored() or userInfo() query
 * user/info over HTTP to see the saved account. Each step waits on next, waitToast or waitUntil
 * before the next action, so it acts on the screen and state the earlier step produced.
 */
package com.game.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.game.hl.activity.AboutActivity;
import com.game.hl.activity.ActiveRuleActivity;
import com.game.hl.activity.BindingActivity;
import com.game.hl.activity.FeedbackActivity;
import com.game.hl.activity.FirstActivity;
import com.game.hl.activity.GetCheckCodeActivity;
import com.game.hl.activity.GuideActivity;
import com.game.hl.activity.InfoActivity;
import com.game.hl.activity.LoginActivity;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.RegisterActivity;
import com.game.hl.activity.ResetPasswordActivity;
import com.game.hl.activity.SetBoyActivity;
import com.game.hl.activity.SplashActivity;
import com.game.hl.activity.StrategyActivity;
import com.game.hl.activity.UserAgreementActivity;
import com.game.hl.activity.UserInfoActivity;
import com.game.hl.activity.VideoShowActivity;
import com.game.hl.core.UserSession;
import com.game.hl.messaging.MainTabFactory;
import com.game.hl.view.ZCrop.ZCropImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Start, registration, login, password reset, phone binding, profile and settings, each from its entry screen through the app's own screens. */
public class StartJobsTest extends AppTestBase {
    /**
     * TEL has 11 digits because the backend's tel/sendcode refuses any other length. PWD is the
     * password every account registered here gets.
     */
    static final String TEL = "13900000011", PWD = "abc123";

    /** First launch up to the guide's last page. */
    private GuideActivity guide() {
        // This must be the first launch of the test, because the splash signs the device in as a
        // guest before the video and guide screens appear.
        launch(SplashActivity.class);
        VideoShowActivity video = next(VideoShowActivity.class);
        click(video, R.id.skip_img);
        GuideActivity guide = next(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.viewpage)).setCurrentItem(3);
        // Gives the pager time to reach item 3, which this helper treats as the guide's last page,
        // so that page's buttons are laid out before callers click them.
        settle(100);
        return guide;
    }

    /** First launch, then "start chatting" as the guest with the prefilled name. */
    private MainActivity guest() {
        GuideActivity guide = guide();
        click(guide, R.id.first_startchat_btn);
        return next(MainActivity.class);
    }

    /** Registers tel through the app's register screen; returns the main screen it opens. */
    private MainActivity register(String tel) {
        RegisterActivity r = launch(RegisterActivity.class);
        text(r, R.id.register_phone_num_text, tel);
        click(r, R.id.register_check_btn);
        // The code only exists on the backend once this toast appears, so reading smsCode any
        // earlier could give nothing or an old code.
        waitToast(r.getString(R.string.send_regist_code_success));
        text(r, R.id.register_check_code_text, backend.smsCode(tel));
        text(r, R.id.register_passwd_text, PWD);
        click(r, R.id.register_btn);
        return next(MainActivity.class);
    }

    /**
     * Fills both fields and waits for the main screen, so a wrong password makes next fail rather
     * than return.
     */
    private MainActivity login(String tel, String pwd) {
        LoginActivity a = launch(LoginActivity.class);
        text(a, R.id.login_phone_num_text, tel);
        text(a, R.id.login_passwd_text, pwd);
        click(a, R.id.login_login_button);
        return next(MainActivity.class);
    }

    private void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Settling after the click lets the tab's fragment attach before the caller looks up its views
     * or checks isVisible.
     */
    private void tab(MainActivity main, int id) {
        click(main, id);
        settle(100);
    }

    private void waitToast(String text) {
        // Polls rather than asserting at once, since the toast comes from a request answer; only
        // the latest toast counts, so an earlier toast with the same text cannot satisfy a later
        // wait.
        waitUntil(() -> text.equals(lastToast()));
    }

    /** Taps a button of the latest choice or prompt dialog on screen. */
    private void dialogButton(int id) {
        // Walks from the most recently shown dialog backwards and skips dismissed ones, so when an
        // older dialog is still open with the same button id, the newest one is the one clicked.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                d.findViewById(id).performClick();
                settle(50);
                return;
            }
        }
        // Reached when no showing dialog has the id, for example if the dialog has not opened yet.
        throw new AssertionError("no dialog with button " + id);
    }

    /** The signed-in account as the backend stand-in holds it (user/info with the app's session). */
    private JSONObject stored() throws Exception {
        // Reads the data object of the user/info answer for whoever the app's session holds now,
        // so it reflects the last successful sign-in.
        return userInfo(UserSession.getInstance().getUserId(), UserSession.getInstance().getToken()).getJSONObject("data");
    }

    private JSONObject userInfo(String uid, String token) throws Exception {
        // The uid goes in the query as the account to look up, and again in the headers with the
        // token as the caller's identity; the backend answers code 401 when that token does not
        // match the account's current one.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/api/c/user/info?uid=" + uid).openConnection();
        c.setRequestProperty("uid", uid);
        c.setRequestProperty("token", token);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(b);
        }
        // The whole body is read before parsing, so an error answer such as code 401 still parses
        // and can be checked by the caller.
        return new JSONObject(b.toString("UTF-8"));
    }

    @Test
    public void firstLaunchVideoGuideAndLastPageButtons() {
        GuideActivity guide = guide();
        // The splash signed the device in as a guest, so the last page offers the quick start.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.fisrt_start_layout).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.fisrt_login_layout).getVisibility());
        // The agreement screen opens on top while the guide stays alive, which is why
        // first_login_text can still be clicked on guide afterwards.
        click(guide, R.id.use_ligle_layout);
        UserAgreementActivity agreement = next(UserAgreementActivity.class);
        assertEquals("http://service.example/upload/sys/yhxz.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        click(guide, R.id.first_login_text);
        next(LoginActivity.class);
    }

    @Test
    public void guestStartSendsNicknameAndOpensMainLoggedInToIm() throws Exception {
        GuideActivity guide = guide();
        EditText name = (EditText) guide.findViewById(R.id.login_username);
        // A new guest gets the nickname "游客" followed by its uid, so the prefilled field must
        // match the session's uid.
        assertEquals("游客" + UserSession.getInstance().getUserId(), name.getText().toString());
        name.setText("小明");
        click(guide, R.id.first_startchat_btn);
        next(MainActivity.class);
        assertTrue(EMChat.getInstance().isLoggedIn());
        // Reading the name back from the backend shows the edited nickname was sent, not just
        // shown on screen.
        assertEquals("小明", stored().getString("user_nname"));
    }

    /** The check-code countdown (shortened to its last second) runs out, and a second code restarts it. */
    void resendAfterCountdown(Activity screen, String secondsField, String running, String ended) {
        TextView resend = screen.findViewById(R.id.register_check_btn);
        // Waits for the running countdown text first, so the field set below is changed while the
        // timer is ticking.
        waitUntil(() -> resend.getText().toString().contains(running));
        // Sets the screen's own seconds counter to 1 so the next tick ends the countdown. The
        // field name differs per screen ("countdownSeconds" on registration, "countdown" on
        // binding), so callers pass it in.
        ReflectionHelpers.setField(screen, secondsField, 1);
        waitUntil(() -> resend.getText().toString().equals(ended));
        // Asks for a second code; the backend replaces the stored code for that number, so callers
        // must read smsCode only after this returns.
        click(screen, R.id.register_check_btn);
        waitUntil(() -> resend.getText().toString().contains(running));
    }

    @Test
    public void registerWithSmsCodeOpensMain() {
        RegisterActivity r = launch(RegisterActivity.class);
        click(r, R.id.register_check_btn);
        // With the phone field empty, the app rejects the number itself, and the toast is already
        // there without waiting.
        assertEquals(r.getString(R.string.err_tel), lastToast());
        text(r, R.id.register_phone_num_text, TEL);
        click(r, R.id.register_check_btn);
        waitToast(r.getString(R.string.send_regist_code_success));
        resendAfterCountdown(r, "countdownSeconds", "秒后重发", "发送验证码");
        // Read after the resend, so this is the second, currently valid code.
        String code = backend.smsCode(TEL);
        // Chooses a code that cannot match: if the real code is 000000, 111111 is sent, otherwise
        // 000000.
        text(r, R.id.register_check_code_text, code.equals("000000") ? "111111" : "000000");
        text(r, R.id.register_passwd_text, PWD);
        click(r, R.id.register_btn);
        waitToast("验证码错误");
        // The refused attempt created no account. The backend removes a code only when it matches,
        // so the same code still works below.
        assertNull(backend.uidByTel(TEL));
        text(r, R.id.register_check_code_text, code);
        click(r, R.id.register_btn);
        next(MainActivity.class);
        assertEquals(backend.uidByTel(TEL), UserSession.getInstance().getUserId());
        // No dialog still showing may carry the first-login gift text.
        for (Dialog d : ShadowDialog.getShownDialogs()) { // no first-login gift for a phone registration
            TextView text = d.findViewById(R.id.content_tv);
            assertFalse(d.isShowing() && text != null && text.getText().toString().startsWith("第一次登录赠送"));
        }
    }

    /** Register through RegisterActivity, then log in through LoginActivity. */
    @Test
    public void loginNewAccountWrongPasswordAndServant() {
        // register() already opens the main screen signed in; launching the login screen over it
        // tests signing in again with the new account.
        register(TEL);
        LoginActivity a = launch(LoginActivity.class);
        text(a, R.id.login_phone_num_text, TEL);
        text(a, R.id.login_passwd_text, "wrong1");
        click(a, R.id.login_login_button);
        waitToast("手机号或密码错误");
        text(a, R.id.login_passwd_text, PWD);
        click(a, R.id.login_login_button);
        MainActivity user = next(MainActivity.class);
        // The order area is hidden for an ordinary user; it is compared with the servant's main
        // screen below.
        assertEquals(View.GONE, user.findViewById(R.id.main_order_layout).getVisibility());

        // The test expects this number and password to be an existing servant account with uid
        // 10001.
        MainActivity servant = login("13800000001", "123456");
        assertEquals("10001", UserSession.getInstance().getUserId());
        assertEquals(View.VISIBLE, servant.findViewById(R.id.main_order_layout).getVisibility());
        tab(servant, R.id.main_me_Btn);
        assertTrue(MainTabFactory.getInstance().getMeServantFragment().isVisible());
    }

    @Test
    public void forgottenPasswordResetThenLoggedInWithIt() {
        LoginActivity a = launch(LoginActivity.class);
        click(a, R.id.login_forget_passwd_text);
        // The forgotten-password link leads to the check-code screen; the number belongs to an
        // existing account with uid 10002.
        GetCheckCodeActivity g = next(GetCheckCodeActivity.class);
        text(g, R.id.check_phone_num_text, "13800000002");
        click(g, R.id.get_check_check_text);
        waitToast("验证码已经发送");
        text(g, R.id.check_reset_passwd_text, backend.smsCode("13800000002"));
        click(g, R.id.check_put_button);
        ResetPasswordActivity r = next(ResetPasswordActivity.class);
        text(r, R.id.reset_new_password_again_text, "newpw9");
        click(r, R.id.reset_login_button);
        // A successful reset signs the user in straight away, without the login screen.
        next(MainActivity.class);
        assertEquals("10002", UserSession.getInstance().getUserId());
        assertTrue(EMChat.getInstance().isLoggedIn());
        // Logging in with the new password through the login screen proves the backend stored it;
        // login() fails if the main screen never opens.
        login("13800000002", "newpw9");
    }

    @Test
    public void bindPhoneToGuestAccount() {
        MainActivity main = guest();
        // Saved before binding so the test can check that the phone was attached to this same
        // account rather than a new one.
        String guestUid = UserSession.getInstance().getUserId();
        tab(main, R.id.main_me_Btn);
        click(main, R.id.me_auth);
        BindingActivity b = next(BindingActivity.class);
        text(b, R.id.register_phone_num_text, TEL);
        click(b, R.id.register_check_btn);
        waitToast(b.getString(R.string.send_regist_code_success));
        resendAfterCountdown(b, "countdown", "重新发送", "点击获取验证码");
        text(b, R.id.register_check_code_text, backend.smsCode(TEL));
        text(b, R.id.register_passwd_text, PWD);
        click(b, R.id.register_btn);
        waitToast("绑定成功");
        assertTrue(b.isFinishing());
        // The backend now finds the guest's own uid under the bound number.
        assertEquals(guestUid, backend.uidByTel(TEL));
        assertEquals(TEL, UserSession.getInstance().getUsername());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding for the picker and the crop screen
    public void editProfileWithAvatarThenLogOut() throws Exception {
        MainActivity main = register(TEL);
        tab(main, R.id.main_me_Btn);
        click(main, R.id.me_info_set);
        UserInfoActivity info = next(UserInfoActivity.class);
        text(info, R.id.me_info_name_edit, "阿明");
        // Avatar: the app's source dialog, the gallery, then its crop screen.
        click(info, R.id.me_layout_head);
        // The second choice of the avatar dialog is the one that fires ACTION_PICK, as the next
        // assertion checks.
        dialogButton(R.id.dialog_ch_two);
        Intent pick = shadowOf(info.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A blank 300 by 450 PNG in the app's cache serves as the picked gallery image; it has to
        // be a real decodable file because the crop screen loads it.
        File photo = new File(info.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 450, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file URI to the profile screen as the picker's answer, which opens the crop
        // screen.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ZCropImageActivity crop = next(ZCropImageActivity.class);
        click(crop, R.id.title_next);
        waitUntil(crop::isFinishing);
        // Robolectric does not pass a finished activity's result back to its caller, so the crop
        // screen's result code and intent are delivered by hand.
        shadowOf(info).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        click(info, R.id.me_sure);
        dialogButton(R.id.sure_btn);
        waitToast(info.getString(R.string.modify_success));
        assertTrue(info.isFinishing());
        JSONObject s = stored();
        assertEquals("阿明", s.getString("user_nname"));
        // The avatar was uploaded and the account now points at a served file url rather than a
        // local path.
        assertTrue(s.getString("user_head").startsWith("http://game-server.example/files/"));

        // Shown again when the profile screen is opened anew; then log out from it.
        click(main, R.id.me_info_set);
        UserInfoActivity again = next(UserInfoActivity.class);
        assertEquals("阿明", ((EditText) again.findViewById(R.id.me_info_name_edit)).getText().toString());
        // Captured before logging off because logging off clears the app's session.
        String uid = UserSession.getInstance().getUserId(), token = UserSession.getInstance().getToken();
        click(again, R.id.me_logoff);
        dialogButton(R.id.sure_btn);
        next(SplashActivity.class);
        assertFalse(EMChat.getInstance().isLoggedIn());
        // The token that was valid before logging off is now refused.
        assertEquals("401", userInfo(uid, token).getString("code"));
        // After logging off, the app goes through the splash and on to the first screen.
        next(FirstActivity.class);
    }

    @Test
    public void settingsNotificationsFeedbackPagesAndUpdateCheck() {
        MainActivity main = guest();
        tab(main, R.id.main_me_Btn);
        click(main, R.id.me_raiders);
        StrategyActivity strategy = next(StrategyActivity.class);
        assertEquals("http://service.example/upload/sys/hlgl_user.html",
                shadowOf((WebView) strategy.findViewById(R.id.webview)).getLastLoadedUrl());
        click(main, R.id.me_set);
        SetBoyActivity set = next(SetBoyActivity.class);

        // The IM options object is read once; the checks below show each tap updates it directly.
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        click(set, R.id.info_set);
        InfoActivity info = next(InfoActivity.class);
        // The starting state is read rather than assumed, so the test holds whichever way sound
        // notifications start.
        boolean sound = ((CheckBox) info.findViewById(R.id.tone_ck)).isChecked();
        click(info, R.id.tone);
        assertEquals(!sound, options.getNoticedBySound());
        click(set, R.id.info_set);
        // Reopening the notification screen shows the changed setting is kept, not just held by
        // that screen's checkbox.
        InfoActivity reopened = next(InfoActivity.class);
        assertEquals(!sound, ((CheckBox) reopened.findViewById(R.id.tone_ck)).isChecked());
        // Tapping again returns the setting to its starting state.
        click(reopened, R.id.tone);
        assertEquals(sound, options.getNoticedBySound());

        click(set, R.id.feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        click(feedback, R.id.set_submit_btn);
        // An empty submission is refused locally with a toast.
        assertEquals("请填写反馈信息", lastToast());
        text(feedback, R.id.feedback_text, "希望多一些声优");
        click(feedback, R.id.set_submit_btn);
        // The feedback screen closes only after the submission succeeds.
        waitUntil(feedback::isFinishing);

        click(set, R.id.about);
        AboutActivity about = next(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.about_versionName)).getText().toString().startsWith("版本号"));
        click(set, R.id.active);
        ActiveRuleActivity rule = next(ActiveRuleActivity.class);
        assertEquals("http://portal.example/upload/html5/html/Activity.html",
                shadowOf((WebView) rule.findViewById(R.id.webview)).getLastLoadedUrl());
        click(rule, R.id.back_btn);
        // The back button finishes the rule page at once.
        assertTrue(rule.isFinishing());
        click(set, R.id.version_update);
        waitToast("当前已是最新版.");

        // Feedback sent with a session that is no longer valid (401) is not reported as submitted.
        UserSession.getInstance().setToken("expired");
        click(set, R.id.feedback);
        FeedbackActivity refused = next(FeedbackActivity.class);
        text(refused, R.id.feedback_text, "希望多一些声优");
        // Clears earlier toasts, including any earlier success toast, so the check below only sees
        // toasts shown after this point.
        ShadowToast.reset();
        click(refused, R.id.set_submit_btn);
        waitUntil(() -> UserSession.getInstance().getToken().isEmpty()); // the 401's forced logout
        assertFalse(ShadowToast.showedToast("提交反馈信息成功！"));
    }
}
