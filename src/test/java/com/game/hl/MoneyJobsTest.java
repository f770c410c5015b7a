package com.game.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.game.hl.activity.ExchangeCodeActivity;
import com.game.hl.activity.GiftGridActivity;
import com.game.hl.activity.GuideActivity;
import com.game.hl.activity.LoginActivity;
import com.game.hl.activity.LookServantInfoActivity;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.MyVipActivity;
import com.game.hl.activity.PayMoneyActivity;
import com.game.hl.activity.RechargeActivity;
import com.game.hl.activity.RechargeMoneyActivity;
import com.game.hl.activity.RecordGiftServantActivity;
import com.game.hl.activity.RecordGiftUserActivity;
import com.game.hl.activity.RecordWealthServantActivity;
import com.game.hl.activity.RecordWealthUserActivity;
import com.game.hl.activity.RegisterActivity;
import com.game.hl.activity.ServantWalletActivity;
import com.game.hl.activity.SplashActivity;
import com.game.hl.activity.UserWalRecActivity;
import com.game.hl.activity.UserWalletActivity;
import com.game.hl.activity.VideoShowActivity;
import com.game.hl.core.UserSession;
import com.game.hl.messaging.UserData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Recharge, VIP page, promo code, wallet and gift records, cash out. */
public class MoneyJobsTest extends AppTestBase {
    /**
     * SERVANT_TEL is the phone the servant logs in with, always with password 123456. SERVANT is
     * the id that gifts, red envelopes and her profile address. Every test registers a different
     * user phone of its own.
     */
    static final String SERVANT_TEL = "13800000001", SERVANT = "10001";

    /** First launch: splash (loads the config), intro video, the guide's last page. */
    private void firstLaunch() {
        // Each step waits for the activity the previous one starts, so the order splash, video,
        // guide is fixed. The video is left through its skip button rather than played out.
        launch(SplashActivity.class);
        VideoShowActivity video = next(VideoShowActivity.class);
        click(video, R.id.skip_img);
        GuideActivity guide = next(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.viewpage)).setCurrentItem(3);
        // Gives the pager's move to page index 3 time to take effect before the caller opens
        // another screen.
        settle(200);
    }

    /** A new user: first launch, then the first screen's "register" with a phone, the SMS code and a password. */
    private MainActivity newUser(String tel) {
        firstLaunch();
        RegisterActivity r = launch(RegisterActivity.class);
        ((EditText) r.findViewById(R.id.register_phone_num_text)).setText(tel);
        click(r, R.id.register_check_btn);
        // The code request runs asynchronously, so the field is filled only once the backend holds
        // a code for tel; reading it earlier would give null.
        waitUntil(() -> backend.smsCode(tel) != null);
        ((EditText) r.findViewById(R.id.register_check_code_text)).setText(backend.smsCode(tel));
        ((EditText) r.findViewById(R.id.register_passwd_text)).setText("123456");
        click(r, R.id.register_btn);
        // After this, UserSession holds the new user's id and token, which several tests read
        // straight away.
        return next(MainActivity.class);
    }

    /** The login screen (from the first screen, or after a logout) with a phone and password. */
    private MainActivity login(String tel, String pwd) {
        // Used for the servant after a user session as well as for a first sign-in. The password
        // must match the account the backend holds.
        LoginActivity a = launch(LoginActivity.class);
        ((EditText) a.findViewById(R.id.login_phone_num_text)).setText(tel);
        ((EditText) a.findViewById(R.id.login_passwd_text)).setText(pwd);
        click(a, R.id.login_login_button);
        return next(MainActivity.class);
    }

    /** Taps the Me tab, then one of its rows. */
    private void me(MainActivity main, int row) {
        // Switches to the Me tab and lets it settle before the row is clicked.
        click(main, R.id.main_me_Btn);
        settle(200);
        click(main, row);
    }

    /** The text of view id in each row the list's adapter shows. */
    private static List<String> rows(AdapterView<?> list, int id) {
        // Calls getView with no recycled view, so it reads what the adapter would render even for
        // rows off screen. For example, the wallet's two goods give ["60真心", "300真心"].
        List<String> out = new ArrayList<String>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Passes position as both the position and the id. It then idles the main looper so the item
     * listener, and any activity start it posts, have run before the caller goes on.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user scrolls to the list's end and pulls it up (load more). */
    private void pullUp(PullToRefreshListView ptr) {
        // Selecting the last row and settling puts the list at its bottom before the drag begins.
        ListView list = ptr.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        settle(100);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: down at 600, moves to 400 and 50, up at 50.
        // That is a 550 px upward drag at x 100, with every event sharing timestamp t.
        float[][] moves = {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}};
        for (float[] m : moves) {
            // The arguments to obtain are downTime, eventTime, action, x, y and metaState. Each
            // event is recycled after dispatch because obtain takes it from a pool.
            MotionEvent e = MotionEvent.obtain(t, t, (int) m[0], 100, m[1], 0);
            ptr.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Another client than the app under test (a second device): posts faceId with a session to the backend stand-in. */
    private JSONObject post(String faceId, String uid, String token, String... kv) throws Exception {
        // kv holds alternating keys and values; each value is URL-encoded and the pairs are joined
        // with &. For example, ("sid","10001","pid","5") becomes sid=10001&pid=5. An odd count
        // makes kv[i + 1] go out of range.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // faceId is appended to a fixed host and path. The session travels in the uid and token
        // headers, not in the body; the registration calls pass both as empty strings.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/api/c/" + faceId).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("uid", uid);
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // HttpURLConnection's getInputStream throws on an HTTP error status, so a refused call
        // fails the test instead of yielding JSON.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(b);
        }
        // The whole body is parsed as one JSON object; callers read its code string or its data
        // object.
        return new JSONObject(b.toString("UTF-8"));
    }

    /** The logged-in user of the app sends count gifts pid to the servant (as from the chat on another device). */
    private void sendGifts(String pid, int count) throws Exception {
        // Sends count separate requests in turn, and each must answer code 200.
        for (int i = 0; i < count; i++) {
            assertEquals("200", post("chat/sendgift", UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(),
                    "sid", SERVANT, "pid", pid).getString("code"));
        }
    }

    /**
     * Two goods from the wallet, one paid by Alipay and one by WeChat. Each pay screen finishes
     * with the pay-fail toast, and the new user's backend wealth stays 0.00.
     */
    @Test
    public void walletRechargeByAlipayAndWechatStaysUnpaid() {
        MainActivity main = newUser("13900002001");
        String uid = UserSession.getInstance().getUserId();
        me(main, R.id.me_moneny);
        UserWalletActivity wallet = next(UserWalletActivity.class);
        ListView goods = wallet.findViewById(R.id.boy_wallet_pay_list);
        assertEquals(List.of("60真心", "300真心"), rows(goods, R.id.pay_item_btn));
        String failed = wallet.getString(R.string.pay_fail);

        tapRow(goods, 0);
        UserWalRecActivity alipay = next(UserWalRecActivity.class);
        assertEquals("充值金额：60真心(6.00元)", ((TextView) alipay.findViewById(R.id.user_wealth)).getText().toString());
        click(alipay, R.id.popup_alipay_layout);
        waitUntil(alipay::isFinishing);
        assertEquals(failed, lastToast());

        tapRow(goods, 1);
        UserWalRecActivity wechat = next(UserWalRecActivity.class);
        click(wechat, R.id.popup_wechat_layout);
        waitUntil(wechat::isFinishing);
        assertEquals(failed, lastToast());
        assertEquals("0.00", backend.wealth(uid));
    }

    @Test
    public void failedPaymentsListQuickAndVipGoods() {
        // Two routes to recharge goods after an unpaid order. A servant chat order lists a single
        // 30 good. Paying in the chat with the app's own account, as a non-member, shows the
        // not-VIP toast and lists only the monthly VIP card.
        newUser("13900002002");
        // A chat order with a servant, from her profile (as the square opens it), fails unpaid: quick goods.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), LookServantInfoActivity.class).putExtra("uid", SERVANT);
        LookServantInfoActivity look = launch(LookServantInfoActivity.class, profile);
        // The longer settle leaves time for the profile to load before its talk button is used.
        settle(1000);
        click(look, R.id.find_apply_for_talk);
        PayMoneyActivity pay = next(PayMoneyActivity.class);
        tapRow(pay.findViewById(R.id.pay_list), 0);
        RechargeMoneyActivity quick = next(RechargeMoneyActivity.class);
        assertEquals(List.of("30真心"), rows(quick.findViewById(R.id.pay_list), R.id.list_money_rec_title));

        // The chat with the app's own account pays through PayManager.startPayment; unpaid, a non-member gets VIP goods.
        Intent robot = new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class)
                .putExtra("u_id", UserData.getInstance().appId).putExtra("assess", true);
        PayMoneyActivity robotPay = launch(PayMoneyActivity.class, robot);
        tapRow(robotPay.findViewById(R.id.pay_list), 0);
        RechargeActivity vip = next(RechargeActivity.class);
        assertEquals(vip.getString(R.string.is_not_vip), lastToast());
        assertEquals(List.of("VIP月卡"), rows(vip.findViewById(R.id.pay_list), R.id.pay_item_btn));
    }

    @Test
    public void vipPageGetsUserValuesAndItsPayCallOpensRecharge() throws Exception {
        MainActivity main = newUser("13900002003");
        me(main, R.id.me_vip);
        MyVipActivity vip = next(MyVipActivity.class);
        WebView web = vip.findViewById(R.id.my_vip_webview);
        // The page gets user id, wealth and a trailing 0 as its arguments, built from the values
        // UserSession holds when the page loads.
        assertEquals("javascript:javacalljswithargs(" + UserSession.getInstance().getUserId() + "," + UserSession.getInstance().getWealth() + ",0)",
                shadowOf(web).getLastLoadedUrl());
        // The page calls wst.startPayFunction("1"): the WebView calls only annotated methods, on its own thread.
        Object wst = shadowOf(web).getJavascriptInterface("wst");
        java.lang.reflect.Method pay = wst.getClass().getMethod("startPayFunction", String.class);
        assertNotNull(pay.getAnnotation(JavascriptInterface.class));
        Thread bridge = new Thread(() -> {
            try {
                pay.invoke(wst, "1");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Joining waits until startPayFunction has returned, so the activity it asks for has been
        // started before next looks for it.
        bridge.start();
        bridge.join();
        UserWalRecActivity rec = next(UserWalRecActivity.class);
        // With argument "1" the charge line reads 60 goods. Unlike the wallet route, no price in
        // parentheses follows.
        assertEquals("充值金额：60真心", ((TextView) rec.findViewById(R.id.user_wealth)).getText().toString());
    }

    @Test
    public void promoCodeUnknownRefusedAddedCreditsOnce() {
        MainActivity main = newUser("13900002004");
        String uid = UserSession.getInstance().getUserId();
        me(main, R.id.me_exchange);
        ExchangeCodeActivity a = next(ExchangeCodeActivity.class);
        EditText code = a.findViewById(R.id.exchange_edit);
        code.setText("NOSUCH");
        click(a, R.id.exchange_btn);
        // waitUntil keeps polling because the refusal toast appears only after the backend
        // replies.
        waitUntil(() -> "兑换码无效".equals(lastToast()));

        // Registering the code only now means the earlier refusal can only be the unknown-code
        // case.
        backend.addPromo("HL50", "50");
        code.setText("HL50");
        click(a, R.id.exchange_btn);
        waitUntil(() -> "兑换成功".equals(lastToast()));
        // A second press with unchanged text redeems HL50 again. The used-code refusal and the
        // final 50.00 show it is credited once.
        click(a, R.id.exchange_btn);
        waitUntil(() -> "兑换码已使用".equals(lastToast()));
        assertEquals("50.00", backend.wealth(uid));
    }

    @Test
    public void wealthRecordsOfUserAndServantArePaged() throws Exception {
        MainActivity main = newUser("13900002005");
        // 300 funds 21 gifts of pid 5. The user's records then count 20 on the first page and 22
        // after one pull-up, with the last row, index 21, being the recharge.
        backend.credit(UserSession.getInstance().getUserId(), "300");
        sendGifts("5", 21);
        me(main, R.id.me_moneny);
        click(next(UserWalletActivity.class), R.id.title_wallet_record_btn);
        RecordWealthUserActivity user = next(RecordWealthUserActivity.class);
        PullToRefreshListView userList = user.findViewById(R.id.boy_record_list);
        waitUntil(() -> userList.getRefreshableView().getCount() == 20);
        pullUp(userList);
        waitUntil(() -> userList.getRefreshableView().getCount() == 22);
        assertEquals("充值", rows(userList.getRefreshableView(), R.id.record_item_title).get(21));

        // Logging in as the servant replaces the session. Her records of the 21 gifts count 20,
        // then 21; a further pull-up with nothing left ends in the no-more-data toast.
        MainActivity servant = login(SERVANT_TEL, "123456");
        me(servant, R.id.me_info_wealth_money_layout);
        click(next(ServantWalletActivity.class), R.id.title_wallet_record_btn);
        RecordWealthServantActivity earned = next(RecordWealthServantActivity.class);
        PullToRefreshListView servantList = earned.findViewById(R.id.boy_record_list);
        waitUntil(() -> servantList.getRefreshableView().getCount() == 20);
        pullUp(servantList);
        waitUntil(() -> servantList.getRefreshableView().getCount() == 21);
        pullUp(servantList);
        waitUntil(() -> "无更多数据！".equals(lastToast()));
    }

    @Test
    public void giftCountsAndSentAndReceivedRecords() throws Exception {
        MainActivity main = newUser("13900002006");
        // A credit of 100 funds three gifts: two of pid 5 and one of pid 6.
        backend.credit(UserSession.getInstance().getUserId(), "100");
        sendGifts("5", 2);
        sendGifts("6", 1);
        me(main, R.id.me_gift);
        GiftGridActivity sent = next(GiftGridActivity.class);
        assertEquals("送出礼物", ((TextView) sent.findViewById(R.id.title_bar_name)).getText().toString());
        AdapterView<?> grid = sent.findViewById(R.id.gift_grid_view);
        // The expected counts 2, 1, 0 are read per grid cell in adapter order. waitUntil retries
        // because the counts fill in after the screen opens.
        waitUntil(() -> rows(grid, R.id.gift_grid_item_img_count).equals(List.of("2", "1", "0")));
        click(sent, R.id.gift_record_btn);
        RecordGiftUserActivity sentLog = next(RecordGiftUserActivity.class);
        ListView sentList = ((PullToRefreshListView) sentLog.findViewById(R.id.user_gift_record_list)).getRefreshableView();
        // Three sends give three records, one per request, not grouped by kind.
        waitUntil(() -> sentList.getCount() == 3);
        assertEquals("送给小美: 巧克力", rows(sentList, R.id.record_item_title).get(0));

        MainActivity servant = login(SERVANT_TEL, "123456");
        me(servant, R.id.me_gift);
        GiftGridActivity received = next(GiftGridActivity.class);
        // The same GiftGridActivity serves the servant too; its title turns to received gifts and
        // its counts match the sender's.
        assertEquals("收到礼物", ((TextView) received.findViewById(R.id.title_bar_name)).getText().toString());
        AdapterView<?> receivedGrid = received.findViewById(R.id.gift_grid_view);
        waitUntil(() -> rows(receivedGrid, R.id.gift_grid_item_img_count).equals(List.of("2", "1", "0")));
        click(received, R.id.gift_record_btn);
        RecordGiftServantActivity receivedLog = next(RecordGiftServantActivity.class);
        ListView receivedList = ((PullToRefreshListView) receivedLog.findViewById(R.id.user_gift_record_list)).getRefreshableView();
        waitUntil(() -> receivedList.getCount() == 3);
        assertTrue(rows(receivedList, R.id.record_item_title).get(0).startsWith("收到"));
        assertEquals("20.00元", rows(receivedList, R.id.record_item_money).get(0));
    }

    @Test
    public void servantCashesOutAndEmptyAccountIsRefused() throws Exception {
        // A user on another device sends the servant a red envelope of 500, which earns her 50.00.
        post("tel/sendcode", "", "", "tel", "13900000031");
        JSONObject reg = post("user/telreg", "", "", "tel", "13900000031", "code", backend.smsCode("13900000031"), "passwd", "123456")
                .getJSONObject("data");
        backend.credit(reg.getString("uid"), "500");
        assertEquals("200", post("gift/redEnvelope", reg.getString("uid"), reg.getString("token"), "sid", SERVANT, "nums", "500").getString("code"));

        // The app starts only after the envelope is sent, so the servant's wallet already holds
        // the earnings when it first opens.
        firstLaunch();
        MainActivity main = login(SERVANT_TEL, "123456");
        me(main, R.id.me_info_wealth_money_layout);
        ServantWalletActivity wallet = next(ServantWalletActivity.class);
        assertEquals("提现50元", ((TextView) wallet.findViewById(0)).getText().toString());
        ((EditText) wallet.findViewById(R.id.wallet_pay_name)).setText("张三");
        // Taking the latest dialog before submitting lets the test show that an empty account
        // gives only a toast and opens no confirmation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(wallet, R.id.girl_sumbmit);
        assertEquals("请填写支付宝账号", lastToast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        ((EditText) wallet.findViewById(R.id.wallet_pay_account)).setText("zhangsan@example.com");
        click(wallet, R.id.girl_sumbmit);
        // With the account filled in, submitting opens a confirmation dialog. Its sure button
        // sends the application, and the wallet then finishes.
        View sure = ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn);
        sure.performClick();
        waitUntil(wallet::isFinishing);

        // Reopening the wallet from the same row shows the pending application's state, its
        // amount, the balance and the saved account.
        click(main, R.id.me_info_wealth_money_layout);
        ServantWalletActivity again = next(ServantWalletActivity.class);
        TextView state = again.findViewById(R.id.girl_wallet_apply_state);
        // The test waits for the state view to become visible before reading it.
        waitUntil(() -> state.getVisibility() == View.VISIBLE);
        assertEquals("待审核", state.getText().toString());
        // The application is of 50.00, and it was taken off the 50.00 earned.
        assertEquals("提现50.00元", ((TextView) again.findViewById(R.id.girl_wallet_apply_content)).getText().toString());
        assertEquals("余额:0.00元", ((TextView) again.findViewById(R.id.girl_wallet_balance)).getText().toString());
        assertEquals("zhangsan@example.com", ((EditText) again.findViewById(R.id.wallet_pay_account)).getText().toString());
    }
}
