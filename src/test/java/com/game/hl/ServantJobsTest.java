package com.game.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.hl.activity.AcceptOrderActivity;
import com.game.hl.activity.AuthentActivity;
import com.game.hl.activity.ChangeOnlineStatusActivity;
import com.game.hl.activity.ChangePWActivity;
import com.game.hl.activity.ChatActivity;
import com.game.hl.activity.CommentGirlListActivity;
import com.game.hl.activity.GroupSendMessageAvtivity;
import com.game.hl.activity.LoginActivity;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.RegisterActivity;
import com.game.hl.activity.ServantAddPhotoActivity;
import com.game.hl.activity.ServantEvaluateActivity;
import com.game.hl.activity.ServantInfoActivity;
import com.game.hl.activity.ServantLinkmanActivity;
import com.game.hl.activity.ServantRemarkNameAcitivty;
import com.game.hl.activity.SplashActivity;
import com.game.hl.activity.UpdateAuthentActivity;
import com.game.hl.activity.UserLinkmanActivity;
import com.game.hl.core.ChatContact;
import com.game.hl.core.MessageRecord;
import com.game.hl.core.UserSession;
import com.game.hl.fragment.ServantMeFragment;
import com.game.hl.view.ZCrop.ZCropImageActivity;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMServer;
import com.easemob.chat.TextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orm.query.Select;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Contacts, servant application, orders, servant profile, evaluations, mass message. */
public class ServantJobsTest extends AppTestBase {
    static final String SERVANT_TEL = "13800000001", SERVANT = "10001";

    /** Starts the app at its launcher screen, which loads the config (labels, props); the first-run intro it then opens is skipped. */
    private void startApp() {
        launch(SplashActivity.class);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    /** Logs in through LoginActivity as the app's user would; returns the MainActivity the app opens. */
    private MainActivity login(String tel, String pwd) {
        startApp();
        LoginActivity a = launch(LoginActivity.class);
        ((EditText) a.findViewById(R.id.login_phone_num_text)).setText(tel);
        ((EditText) a.findViewById(R.id.login_passwd_text)).setText(pwd);
        click(a, R.id.login_login_button);
        return next(MainActivity.class);
    }

    /** Another device's client (not the app under test): posts faceId with the given session to the backend stand-in. */
    private JSONObject peer(String faceId, String[] session, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/api/c/" + faceId).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (session != null) {
            c.setRequestProperty("uid", session[0]);
            c.setRequestProperty("token", session[1]);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(b);
        }
        return new JSONObject(b.toString("UTF-8"));
    }

    /** A user on another device: registers with tel and returns {uid, token}. */
    private String[] peerUser(String tel) throws Exception {
        peer("tel/sendcode", null, "tel", tel);
        JSONObject d = peer("user/telreg", null, "tel", tel, "code", backend.smsCode(tel), "passwd", "123456").getJSONObject("data");
        String[] s = {d.getString("uid"), d.getString("token")};
        peer("user/role", s, "role", "1");
        return s;
    }

    @Test
    public void contactsListOpenRemarkDelete() throws Exception {
        String[] user = peerUser("13900000026");
        backend.credit(user[0], "100");
        // The user's paid chat with the servant makes them contacts of each other on the backend.
        peer("user/update", user, "user_nname", "阿强");
        assertEquals("200", peer("chat/robotpay", user, "pid", "1", "sid", SERVANT).getString("code"));

        MainActivity main = login(SERVANT_TEL, "123456");
        click(main, R.id.main_chat_Btn);
        settle(500);
        click(main, R.id.frag_chat_contact);
        ServantLinkmanActivity linkman = next(ServantLinkmanActivity.class);
        ListView list = linkman.findViewById(R.id.chat_contacts_listView);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("阿强", ((TextView) list.getChildAt(0).findViewById(R.id.linkman_name)).getText().toString());

        // Tap the contact: chat/info, then the chat with that user opens.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(user[0], chat.getIntent().getStringExtra("userId"));

        // Remark from the chat's "more" panel: contacts/update.
        chat.handleMore(null);
        settle(300);
        chat.findViewById(R.id.btnRemark).performClick();
        ServantRemarkNameAcitivty remark = next(ServantRemarkNameAcitivty.class);
        ((EditText) remark.findViewById(R.id.remark_name_text)).setText("老客户");
        ((EditText) remark.findViewById(R.id.remark_more_text)).setText("喜欢唱歌");
        click(remark, R.id.remark_sure);
        waitUntil(remark::isFinishing);
        assertEquals("修改备注成功", lastToast());
        JSONObject mine = peer("contacts/mylist", appSession(), "page", "1", "size", "10").getJSONArray("data").getJSONObject(0);
        assertEquals("老客户", mine.getString("byname"));
        assertEquals("喜欢唱歌", mine.getString("remark"));

        // Edit mode: check the row, delete, confirm: contacts/del.
        click(linkman, R.id.contact_editor);
        list.getChildAt(0).findViewById(R.id.linkman_checkbox).performClick();
        click(linkman, R.id.contact_delete_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitUntil(() -> "操作成功！".equals(lastToast()));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(peer("contacts/mylist", appSession(), "page", "1", "size", "10").isNull("data"));
    }

    @Test
    public void userContactsOpenAndDelete() throws Exception {
        // A new user (registered on another device) who has had a paid chat with the servant, logging in here.
        String[] user = peerUser("13900000027");
        backend.credit(user[0], "100");
        assertEquals("200", peer("chat/robotpay", user, "pid", "1", "sid", SERVANT).getString("code"));
        MainActivity main = login("13900000027", "123456");
        click(main, R.id.main_chat_Btn);
        settle(500);
        click(main, R.id.frag_chat_contact);
        UserLinkmanActivity linkman = next(UserLinkmanActivity.class);
        ListView list = linkman.findViewById(R.id.chat_contacts_listView);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("小美", ((TextView) list.getChildAt(0).findViewById(R.id.linkman_name)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(SERVANT, next(ChatActivity.class).getIntent().getStringExtra("userId"));

        click(linkman, R.id.contact_editor);
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(linkman, R.id.contact_delete_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertTrue(peer("contacts/mylist", appSession(), "page", "1", "size", "10").isNull("data"));
    }

    @Test
    public void userAppliesIsPendingThenApprovedOverIm() throws Exception {
        MainActivity main = register("13900000028");
        click(main, R.id.main_me_Btn);
        settle(300);
        click(main, R.id.me_auth);
        AuthentActivity authent = next(AuthentActivity.class);
        click(authent, R.id.layout_authent_man);
        GridView tags = authent.findViewById(R.id.girl_tag_list);
        waitUntil(() -> tags.getChildCount() > 2);
        tags.getChildAt(0).findViewById(R.id.grid_item_btn).performClick();
        tags.getChildAt(2).findViewById(R.id.grid_item_btn).performClick();
        pickPhoto(authent, () -> {
            click(authent, R.id.authent_photo_imag);
            shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        });
        // A 5 s voice introduction.
        record(authent.findViewById(R.id.au_btn_press_to_speak));
        ((EditText) authent.findViewById(R.id.authent_qq_btn)).setText("12345678");
        click(authent, R.id.authent_submit);
        waitUntil(authent::isFinishing);
        assertEquals("认证申请已提交，请等待审核", lastToast());

        // Pending: the certify entry only says so.
        click(main, R.id.me_auth);
        assertEquals("您已提交申请资料，待审核中。", lastToast());

        // The review result reaches the app over IM (type 10).
        String uid = backend.uidByTel("13900000028");
        backend.approveServant(uid);
        waitUntil(() -> "2".equals(UserSession.getInstance().getAuthState()));

        // At its next login the account gets the servant screens: the order tab and the servant "me" page.
        MainActivity servantMain = login("13900000028", "123456");
        assertEquals(View.VISIBLE, servantMain.findViewById(R.id.main_order_layout).getVisibility());
        click(servantMain, R.id.main_me_Btn);
        settle(300);
        assertTrue(servantMain.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ServantMeFragment && f.isVisible()));
    }

    @Test
    public void servantSeesRefreshesAndAcceptsOrders() throws Exception {
        MainActivity main = login(SERVANT_TEL, "123456");
        click(main, R.id.main_order_Btn);
        settle(500);
        ListView orders = ((PullToRefreshListView) main.findViewById(R.id.find_listView)).getRefreshableView();
        String[] grabber = peerUser("13900000291"), asker = peerUser("13900000292");
        peer("user/update", asker, "user_nname", "阿明");
        backend.credit(grabber[0], "100");
        backend.credit(asker[0], "100");
        // A grab order to every female servant, then an order for this one: both arrive over IM (type 50).
        String grabId = peer("chat/userapply", grabber, "pid", "1", "sid", "0", "sex", "2").getJSONObject("data").getString("order_id");
        peer("chat/userapply", asker, "pid", "1", "sid", SERVANT, "sex", "2");
        waitUntil(() -> orders.getAdapter().getCount() == 2);
        // The grab order also opened the accept screen; ignored there, it stays in the order tab.
        clickText(next(AcceptOrderActivity.class), "忽略");
        backTo(main);
        assertEquals(2, orders.getAdapter().getCount());

        // Another servant takes the grab order; a pull-down refresh (chat/servantorderlist) drops it.
        peer("chat/acceptorder", servant2(), "order_id", grabId);
        pull(main.findViewById(R.id.find_listView), 10, 500);
        waitUntil(() -> orders.getAdapter().getCount() == 1);
        View row = orders.getChildAt(0);
        assertEquals("阿明", ((TextView) row.findViewById(R.id.find_order_name)).getText().toString());

        // Accept (chat/acceptorder): the order leaves the list and the app greets the user.
        row.findViewById(R.id.find_order_stadus_btn).performClick();
        waitUntil(() -> orders.getAdapter().getCount() == 0);
        assertEquals("接单成功", lastToast());
        waitUntil(() -> texts(asker[0], SERVANT).contains("Hi ！"));
        // The chat with that user: from the chat tab's conversation list (chat/info) to ChatActivity.
        click(main, R.id.main_chat_Btn);
        ListView chats = main.findViewById(R.id.chat_contacts_listView);
        waitUntil(() -> chats.getAdapter().getCount() == 1);
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        assertEquals(asker[0], next(ChatActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void orderTakenByAnotherServantShowsMessage() throws Exception {
        MainActivity main = login(SERVANT_TEL, "123456");
        click(main, R.id.main_order_Btn);
        settle(500);
        ListView orders = ((PullToRefreshListView) main.findViewById(R.id.find_listView)).getRefreshableView();
        String[] user = peerUser("13900000293");
        backend.credit(user[0], "100");
        String grabId = peer("chat/userapply", user, "pid", "1", "sid", "0", "sex", "2").getJSONObject("data").getString("order_id");
        waitUntil(() -> orders.getAdapter().getCount() == 1);
        peer("chat/acceptorder", servant2(), "order_id", grabId);
        orders.getChildAt(0).findViewById(R.id.find_order_stadus_btn).performClick();
        waitUntil(() -> "该订单已被接走".equals(lastToast()));
        assertEquals(0, orders.getAdapter().getCount());
    }

    @Test
    public void grabOrderOpensAcceptScreenWhichTakesIt() throws Exception {
        login(SERVANT_TEL, "123456");
        String[] user = peerUser("13900000294");
        backend.credit(user[0], "100");
        String grabId = peer("chat/userapply", user, "pid", "1", "sid", "0", "sex", "2").getJSONObject("data").getString("order_id");
        // The grab order (IM type 50, matching 1) opens the accept screen for that order.
        AcceptOrderActivity alarm = next(AcceptOrderActivity.class);
        assertEquals(grabId, alarm.getIntent().getStringExtra("order_id"));
        assertEquals(user[0], alarm.getIntent().getStringExtra("uid"));
        // "接单" (chat/acceptorder) takes it: the app goes to MainActivity, the user gets "已接单" (IM type 6)
        // and the greeting, and the order's record is gone.
        clickText(alarm, "接单");
        next(MainActivity.class);
        waitUntil(() -> texts(user[0], SERVANT).contains("Hi ！"));
        assertTrue(EMServer.messages(user[0], SERVANT).stream().anyMatch(m -> m.getIntAttribute("type", 0) == 6));
        assertNull(new Select().from(MessageRecord.class).where("order_id = ?", grabId).executeSingle());
        JSONObject late = peer("chat/acceptorder", servant2(), "order_id", grabId);
        assertEquals("409", late.getString("code"));
        assertEquals("该订单已被接走", late.getString("msg"));
    }

    @Test
    public void servantProfilePasswordStatusPhotosVoiceAndLabels() throws Exception {
        MainActivity main = login(SERVANT_TEL, "123456");
        click(main, R.id.main_me_Btn);
        settle(300);
        click(main, R.id.me_info_set);
        ServantInfoActivity info = next(ServantInfoActivity.class);

        // Password: empty and short ones are refused by the screen; a valid one goes to user/modifypwd.
        click(info, R.id.me_modify_password_text);
        ChangePWActivity pw = next(ChangePWActivity.class);
        for (String bad : new String[] {"", "123"}) {
            ((EditText) pw.findViewById(R.id.change_password_old)).setText("123456");
            ((EditText) pw.findViewById(R.id.change_password_new)).setText(bad);
            ((EditText) pw.findViewById(R.id.change_password_sure)).setText(bad);
            click(pw, R.id.me_sure);
            assertEquals("密码格式不正确，请输入6到12位密码", lastToast());
            assertTrue(!pw.isFinishing());
        }
        ((EditText) pw.findViewById(R.id.change_password_new)).setText("654321");
        ((EditText) pw.findViewById(R.id.change_password_sure)).setText("654321");
        click(pw, R.id.me_sure);
        waitUntil(pw::isFinishing);

        // Online status: "waiting" (3) -> user/update online_state.
        click(info, R.id.me_modify_onine_status_text);
        ChangeOnlineStatusActivity status = next(ChangeOnlineStatusActivity.class);
        CompoundButton current = status.findViewById(R.id.btnNormal);
        assertTrue(current.isChecked());
        current.performClick(); // the status already set stays checked
        assertTrue(current.isChecked());
        click(status, R.id.layout_wait);
        waitUntil(status::isFinishing);
        assertEquals("更改状态成功", lastToast());
        assertEquals("3", myServantInfo().getString("online_state"));

        // Album: servant/photolist shows the 3 seeded photos; add one from the gallery, delete one by long press.
        click(info, R.id.me_add_photo_text);
        ServantAddPhotoActivity album = next(ServantAddPhotoActivity.class);
        GridView grid = album.findViewById(R.id.add_photo_list);
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        click(album, R.id.servant_add_photo);
        pickPhoto(album, () -> {
            click(album, R.id.photo_add_normal);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ch_two).performClick();
        });
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        assertEquals("上传照片成功！", lastToast());
        settle(300);
        grid.getChildAt(0).findViewById(R.id.servant_add_photo_humb).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("删除照片成功！", lastToast());
        assertEquals(3, peer("servant/photolist", appSession(), "page", "1", "size", "50").getJSONArray("data").length());

        // Profile: a new nickname and head picture, saved after the confirm prompt (user/update).
        ((EditText) info.findViewById(R.id.me_info_name_edit)).setText("小美美");
        pickPhoto(info, () -> {
            click(info, R.id.me_layout_head);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ch_two).performClick();
        });
        click(info, R.id.me_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitUntil(info::isFinishing);
        assertEquals("修改成功", lastToast());
        JSONObject me = myServantInfo();
        assertEquals("小美美", me.getString("user_nname"));
        assertTrue(!me.getString("user_head").contains("seed-head"));

        // Voice and labels: the certify entry (servant/info) leads to UpdateAuthentActivity -> servant/update.
        click(main, R.id.me_auth);
        UpdateAuthentActivity update = next(UpdateAuthentActivity.class);
        GridView tags = update.findViewById(R.id.girl_tag_list);
        waitUntil(() -> tags.getChildCount() > 3);
        tags.getChildAt(3).findViewById(R.id.grid_item_btn).performClick();
        record(update.findViewById(R.id.au_btn_press_to_speak));
        ((TextView) update.findViewById(R.id.authent_qq_btn)).setText("12345678");
        click(update, R.id.authent_submit);
        waitUntil(update::isFinishing);
        assertEquals("认证资料已修改，请等待审核", lastToast());
        me = myServantInfo();
        assertEquals("[\"1\",\"2\",\"4\"]", me.getJSONArray("label").toString());
        assertTrue(!me.getString("show_voice").contains("seed-voice"));
        // (last: a login elsewhere replaces the app's token) the new password is the account's.
        assertEquals("200", peer("user/login", null, "tel", SERVANT_TEL, "passwd", "654321").getString("code"));
    }

    @Test
    public void evaluationsReceivedListsAndDelete() throws Exception {
        // A user's order, taken by the servant (on another device), then rated; and an impression of the servant.
        String[] user = peerUser("13900000032");
        peer("user/update", user, "user_nname", "阿华");
        backend.credit(user[0], "100");
        String orderId = peer("chat/userapply", user, "pid", "1", "sid", SERVANT, "sex", "2").getJSONObject("data").getString("order_id");
        peer("chat/acceptorder", peerLogin(SERVANT_TEL), "order_id", orderId);
        peer("chat/chatassess", user, "order_id", orderId, "level", "4", "content", "聊得很开心");
        peer("servant/assess", user, "sid", SERVANT, "level", "5", "content", "温柔体贴");

        MainActivity main = login(SERVANT_TEL, "123456");
        click(main, R.id.main_me_Btn);
        settle(300);
        // Order evaluations: chat/assesslist, then the raters' names (user/manybaseinfo).
        click(main, R.id.me_appraise);
        CommentGirlListActivity comments = next(CommentGirlListActivity.class);
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.comment_listview)).getRefreshableView();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("(阿华)", ((TextView) list.getChildAt(0).findViewById(R.id.contact_name)).getText().toString());
        assertEquals("聊得很开心", ((TextView) list.getChildAt(0).findViewById(R.id.contact_system_evaluate)).getText().toString());

        // Impressions: servant/assessList with names; edit mode, check it, delete (servant/delAssess).
        click(main, R.id.me_evaluate);
        ServantEvaluateActivity impressions = next(ServantEvaluateActivity.class);
        ListView rows = impressions.findViewById(R.id.comment_listview);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("阿华", ((TextView) rows.getChildAt(0).findViewById(R.id.contact_evaluate_name)).getText().toString());
        assertEquals("温柔体贴", ((TextView) rows.getChildAt(0).findViewById(R.id.contact_evaluate)).getText().toString());
        click(impressions, R.id.right_editor);
        rows.getChildAt(0).findViewById(R.id.evaluate_checkbox).performClick();
        click(impressions, R.id.delete_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitUntil(() -> "操作成功！".equals(lastToast()));
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(peer("servant/assessList", appSession(), "page", "1", "size", "20").isNull("data"));
    }

    @Test
    public void massMessageReachesEachContact() throws Exception {
        String[] a = peerUser("13900000331"), b = peerUser("13900000332");
        for (String[] user : new String[][] {a, b}) {
            backend.credit(user[0], "100");
            assertEquals("200", peer("chat/robotpay", user, "pid", "1", "sid", SERVANT).getString("code"));
        }
        MainActivity main = login(SERVANT_TEL, "123456");
        click(main, R.id.main_chat_Btn);
        settle(500);
        click(main, R.id.frag_chat_contact);
        ServantLinkmanActivity linkman = next(ServantLinkmanActivity.class);

        // The typed text, then (empty box) the default greeting, to every contact.
        for (String typed : new String[] {"今晚有空聊聊吗", ""}) {
            click(linkman, R.id.chat_contacts_mass_layout);
            GroupSendMessageAvtivity mass = next(GroupSendMessageAvtivity.class);
            ((EditText) mass.findViewById(R.id.group_send_text)).setText(typed);
            click(mass, R.id.group_send_btn);
            waitUntil(mass::isFinishing);
            assertEquals("发送成功了", lastToast());
            String expected = typed.isEmpty() ? "嗨，最近还好吗？" : typed;
            for (String[] user : new String[][] {a, b}) {
                List<String> got = texts(user[0], SERVANT);
                assertEquals(expected, got.get(got.size() - 1));
            }
        }

        // A contact deleted in edit mode is left out of the next mass message.
        ListView list = linkman.findViewById(R.id.chat_contacts_listView);
        click(linkman, R.id.contact_editor);
        int rowOfA = a[0].equals(((ChatContact) list.getAdapter().getItem(0)).getUserId()) ? 0 : 1;
        list.getChildAt(rowOfA).findViewById(R.id.linkman_checkbox).performClick();
        click(linkman, R.id.contact_delete_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        click(linkman, R.id.chat_contacts_mass_layout);
        assertEquals(List.of(b[0]), next(GroupSendMessageAvtivity.class).getIntent().getStringArrayListExtra("uids"));
    }

    /** Press and hold the record button for 5 s. */
    private void record(View speak) {
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("录音完成", lastToast());
    }

    /** servant/info of the logged-in servant, as the backend stand-in holds it. */
    private JSONObject myServantInfo() throws Exception {
        return peer("servant/info", appSession(), "sid", UserSession.getInstance().getUserId()).getJSONObject("data");
    }

    /** The second seeded servant (13800000002), on another device. */
    private String[] servant2() throws Exception {
        return peerLogin("13800000002");
    }

    /** A seeded account logged in on another device (a later login in the app replaces this session). */
    private String[] peerLogin(String tel) throws Exception {
        JSONObject d = peer("user/login", null, "tel", tel, "passwd", "123456").getJSONObject("data");
        return new String[] {d.getString("uid"), d.getString("token")};
    }

    /** A drag on a pull-to-refresh view from y=from to y=to, released there. */
    private void pull(View v, float from, float to) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** Registers through RegisterActivity (phone, SMS code, password); returns the MainActivity the app opens. */
    private MainActivity register(String tel) {
        startApp();
        RegisterActivity r = launch(RegisterActivity.class);
        ((EditText) r.findViewById(R.id.register_phone_num_text)).setText(tel);
        click(r, R.id.register_check_btn);
        waitUntil(() -> backend.smsCode(tel) != null);
        ((EditText) r.findViewById(R.id.register_check_code_text)).setText(backend.smsCode(tel));
        ((EditText) r.findViewById(R.id.register_passwd_text)).setText("123456");
        click(r, R.id.register_btn);
        return next(MainActivity.class);
    }

    /** After choose (the screen's own "from the album" choice) picks a 300x500 picture in the gallery and confirms the crop screen. */
    private void pickPhoto(Activity screen, Runnable choose) throws Exception {
        choose.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + png.getPath())));
        Intent cropIntent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        ZCropImageActivity crop = next(ZCropImageActivity.class);
        click(crop, R.id.title_next);
        waitUntil(crop::isFinishing);
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** The texts of account's IM conversation with peer, as the IM stand-in holds them. */
    private static List<String> texts(String account, String peer) {
        List<String> out = new ArrayList<>();
        for (EMMessage m : EMServer.messages(account, peer)) {
            if (m.getBody() instanceof TextMessageBody) {
                out.add(((TextMessageBody) m.getBody()).getMessage());
            }
        }
        return out;
    }

    /** The session the app holds after its own login (to read the backend stand-in as that account). */
    private String[] appSession() {
        return new String[] {UserSession.getInstance().getUserId(), UserSession.getInstance().getToken()};
    }
}
