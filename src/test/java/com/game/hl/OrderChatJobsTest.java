package com.game.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMServer;
import com.easemob.chat.TextMessageBody;
import com.game.hl.activity.ChatActivity;
import com.game.hl.activity.LoginActivity;
import com.game.hl.activity.LookServantInfoActivity;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.MatchingActivity;
import com.game.hl.activity.OrderInvalidActivity;
import com.game.hl.activity.OrderSuccessActivity;
import com.game.hl.activity.PayMoneyActivity;
import com.game.hl.activity.QuickChatActivity;
import com.game.hl.activity.QuickOrderActivity;
import com.game.hl.activity.RechargeMoneyActivity;
import com.game.hl.activity.RegisterActivity;
import com.game.hl.activity.SplashActivity;
import com.game.hl.activity.UserInfoActivity;
import com.game.hl.core.MessageRecord;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.messaging.MainTabFactory;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.Prefs;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orm.query.Select;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ordering a chat, quick match, the conversation list and messages in a chat, both sides in one
 * process: one account logs out and the other logs in through the app's own screens. In
 * messagesInChat a text sent through the app's chat code reaches the peer, whose conversation list
 * then shows it with an unread count of 1.
 */
public class OrderChatJobsTest extends AppTestBase {
    static final String[] SERVANT_TELS = {"13800000001", "13800000002", "13800000005"};
    static final String SERVANT = "10001", SERVANT2 = "10002", SERVANT3 = "10005", PASSWORD = "abc123";
    /** First run: the splash loads system/config (the time packages) and moves on. */
    void startApp() {
        launch(SplashActivity.class);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Registers tel through RegisterActivity (the SMS code from the stand-in). */
    MainActivity register(String tel) {
        RegisterActivity r = launch(RegisterActivity.class);
        ((EditText) r.findViewById(R.id.register_phone_num_text)).setText(tel);
        click(r, R.id.register_check_btn);
        waitUntil(() -> backend.smsCode(tel) != null);
        ((EditText) r.findViewById(R.id.register_check_code_text)).setText(backend.smsCode(tel));
        ((EditText) r.findViewById(R.id.register_passwd_text)).setText(PASSWORD);
        click(r, R.id.register_btn);
        return next(MainActivity.class);
    }

    MainActivity login(String tel, String password) {
        LoginActivity l = launch(LoginActivity.class);
        ((EditText) l.findViewById(R.id.login_phone_num_text)).setText(tel);
        ((EditText) l.findViewById(R.id.login_passwd_text)).setText(password);
        click(l, R.id.login_login_button);
        return next(MainActivity.class);
    }

    /** The profile screen's log-off button and its prompt: user/logout, IM logout, a new task at the splash. */
    void logout() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserInfoActivity u = launch(UserInfoActivity.class);
        click(u, R.id.me_logoff);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.sure_btn).performClick();
        Intent splash = next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        closeAll();
        launch(SplashActivity.class, splash);
        next(); // the start screens of a logged-out app
        closeAll();
    }

    /** The next activity the app starts, not started here. */
    Intent next() {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** The chat tab of either role; its list of conversations. */
    ListView chatTab(MainActivity main) {
        click(main, R.id.main_chat_Btn);
        waitUntil(() -> main.findViewById(R.id.chat_contacts_listView) != null);
        return main.findViewById(R.id.chat_contacts_listView);
    }

    /** The servant accepts the order at the top of the order tab (chat/acceptorder), then logs out. */
    void accept(String tel, int toast) {
        MainActivity main = login(tel, "123456");
        assertEquals(1, new Select().from(MessageRecord.class).where("type = ?", 50).execute().size()); // IM type 50
        click(main, R.id.main_order_Btn);
        waitUntil(() -> MainTabFactory.getInstance().getOrderFragment().getView() != null);
        PullToRefreshListView pull = MainTabFactory.getInstance().getOrderFragment().getView().findViewById(R.id.find_listView);
        ListView orders = pull.getRefreshableView();
        waitUntil(() -> orders.getAdapter().getCount() == 1);
        row(orders, 0).findViewById(R.id.find_order_stadus_btn).performClick();
        waitUntil(() -> ShadowToast.showedToast(main.getString(toast)));
        assertEquals(main.getString(toast), lastToast());
        settle(1500); // AcceptOrderRefresher's greeting, 1 s later
        logout();
    }

    /** A servant's profile, as the square opens it, once servant/info has filled it in. */
    LookServantInfoActivity profile(String sid) {
        LookServantInfoActivity info = launch(LookServantInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LookServantInfoActivity.class).putExtra("uid", sid));
        waitUntil(() -> !"昵称".contentEquals(((TextView) info.findViewById(R.id.find_info_title_name)).getText()));
        return info;
    }

    /**
     * A new user with just enough wealth orders a chat from each servant's profile (PayMoneyActivity,
     * chat/userapply); each servant accepts it from the order tab; the user logs in again.
     */
    MainActivity orderedChats(String tel, String... servants) {
        startApp();
        register(tel);
        String uid = backend.uidByTel(tel);
        for (String sid : servants) {
            click(profile(sid), R.id.find_apply_for_talk);
            PayMoneyActivity pay = next(PayMoneyActivity.class);
            ListView packages = pay.findViewById(R.id.pay_list);
            backend.credit(uid, ((Props) packages.getAdapter().getItem(0)).balance);
            clickRow(packages, 0);
            waitUntil(pay::isFinishing);
        }
        assertEquals("0.00", backend.wealth(uid));
        logout();
        for (String sid : servants) accept(SERVANT_TELS[Arrays.asList(SERVANT, SERVANT2, SERVANT3).indexOf(sid)], R.string.acceptorder_success);
        return login(tel, PASSWORD);
    }

    @Test
    public void orderChatFromProfile() {
        startApp();
        register("13900000010");
        click(profile(SERVANT), R.id.find_apply_for_talk);
        PayMoneyActivity pay = next(PayMoneyActivity.class);
        ListView packages = pay.findViewById(R.id.pay_list);
        assertEquals(2, packages.getAdapter().getCount()); // the time packages of this hour's bucket
        clickRow(packages, 0);
        next(RechargeMoneyActivity.class); // no wealth: chat/userapply refused, the recharge prompt
        assertFalse(pay.isFinishing());
        closeAll();

        MainActivity user = orderedChats("13900000011", SERVANT);
        // The servant's acceptance came over IM (type 6 with the end time): the chat is open.
        ListView chats = chatTab(user);
        waitUntil(() -> chats.getAdapter().getCount() == 1);
        clickRow(chats, 0);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(View.GONE, chat.findViewById(R.id.bar_bottom_chat).getVisibility()); // the chat is open, no pay bar
        assertTrue(MessageNotifier.getInstance().getContact(SERVANT).isTalkState());
    }

    @Test
    public void quickMatch() {
        startApp();
        MainActivity main = register("13900000020");
        String uid = backend.uidByTel("13900000020");
        main.findViewById(R.id.go_screen_btn).performClick();
        QuickChatActivity quick = next(QuickChatActivity.class);
        click(quick, R.id.quick_matching_btn);
        QuickOrderActivity order = next(QuickOrderActivity.class);
        GridView kinds = order.findViewById(R.id.quick_chat_list);
        row(kinds, 0).performClick();
        next(RechargeMoneyActivity.class); // no wealth: refused, the recharge prompt

        String price = ((Props) kinds.getAdapter().getItem(0)).balance;
        backend.credit(uid, price);
        backend.credit(uid, price);
        // The matching screen's animations chain without end (Robolectric runs them even once the
        // screen is gone): from here on, frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        row(kinds, 0).performClick();
        MatchingActivity matching = next(MatchingActivity.class);
        TextView clock = matching.findViewById(R.id.matching_timepicker);
        waitUntil(() -> clock.getText().toString().startsWith("04:5"));
        logout();

        // A servant grabs it from the order tab; the user, back in, gets IM type 6 with matching=1.
        accept(SERVANT_TELS[0], R.string.acceptmatchorder_success);
        MainActivity again = login("13900000020", PASSWORD);
        OrderSuccessActivity success = next(OrderSuccessActivity.class);
        click(success, R.id.matching_start_chat_btn);
        assertEquals(SERVANT, next(ChatActivity.class).getChatUserId());

        // A second match nobody grabs: the user leaves the countdown and comes back after five minutes.
        click(again, R.id.main_find_Btn); // the chat tab came first, with the unread greeting
        waitUntil(() -> again.findViewById(R.id.go_screen_btn) != null);
        again.findViewById(R.id.go_screen_btn).performClick();
        quick = next(QuickChatActivity.class);
        click(quick, R.id.quick_matching_btn);
        kinds = next(QuickOrderActivity.class).findViewById(R.id.quick_chat_list);
        row(kinds, 0).performClick();
        matching = next(MatchingActivity.class);
        matching.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Five minutes pass. The app reads the JVM's wall clock, so its stored deadline moves back instead.
        Prefs.putLong("matching_time", Prefs.getLong("matching_time") - 301);
        backTo(quick);
        assertEquals("缘分匹配中", ((TextView) quick.findViewById(R.id.quick_matching_btn)).getText().toString());
        click(quick, R.id.quick_matching_btn);
        next(MatchingActivity.class);
        OrderInvalidActivity invalid = next(OrderInvalidActivity.class);
        click(invalid, R.id.order_invalid_dialog);
        next(QuickChatActivity.class);
    }

    @Test
    public void conversations() {
        MainActivity user = orderedChats("13900000030", SERVANT, SERVANT2, SERVANT3);
        String uid = backend.uidByTel("13900000030");
        ListView chats = chatTab(user);
        waitUntil(() -> chats.getAdapter().getCount() == 3);
        // Newest first (the third servant accepted last), each with its unread messages flagged.
        EMConversation first = (EMConversation) chats.getAdapter().getItem(0);
        assertEquals(SERVANT3, first.getUserName());
        assertEquals(SERVANT2, ((EMConversation) chats.getAdapter().getItem(1)).getUserName());
        assertEquals(2, first.getUnreadMsgCount()); // "accepted" and the servant's greeting
        assertEquals(View.VISIBLE, row(chats, 2).findViewById(R.id.contact_imgSmallNotifi).getVisibility());

        clickRow(chats, 0); // chat/info, then the chat
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(SERVANT3, chat.getChatUserId());
        assertEquals(0, first.getUnreadMsgCount());

        // The swipe menu's delete item on the second row; the other conversations stay.
        View swiped = chats.getChildAt(1);
        swiped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 20, 0));
        swiped.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 20, 0));
        swiped.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 20, 0));
        ((ViewGroup) ((ViewGroup) swiped).getChildAt(1)).getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, chats.getAdapter().getCount());
        assertEquals(SERVANT, ((EMConversation) chats.getAdapter().getItem(1)).getUserName());
        assertEquals(0, EMServer.messages(uid, SERVANT2).size());

        // A row's menu dragged open and then dragged closed again: a tap on another row still opens its chat.
        settle(100);
        int w = chats.getWidth(), y1 = chats.getChildAt(1).getTop() + 20;
        drag(chats, w - 5, -w, y1);
        drag(chats, w - 5, 2 * w, y1);
        int y0 = chats.getChildAt(0).getTop() + 20;
        chats.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y0, 0));
        chats.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y0, 0));
        assertEquals(SERVANT3, next(ChatActivity.class).getChatUserId());
    }

    /** A horizontal drag across the list from x to x2 at height y, then the row's animation. */
    void drag(View list, int x, int x2, int y) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + Integer.signum(x2 - x) * 30, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x2, y, 0));
        settle(300);
    }

    @Test
    public void messagesInChat() throws IOException {
        MainActivity user = orderedChats("13900000040", SERVANT);
        String uid = backend.uidByTel("13900000040");
        clickRow(chatTab(user), 0);
        ChatActivity chat = next(ChatActivity.class);
        ListView list = chat.findViewById(R.id.list);
        int before = list.getAdapter().getCount(), had = EMServer.messages(SERVANT, uid).size();

        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("不要赌博机"); // "赌博" is a word, "赌博机器" too: only "赌博" is masked
        click(chat, R.id.btn_send);
        click(chat, R.id.iv_emoticons_normal);
        waitUntil(() -> chat.findViewById(R.id.gridview) != null);
        GridView smileys = chat.findViewById(R.id.gridview);
        clickRow(smileys, 0);
        click(chat, R.id.btn_send);
        click(chat, R.id.btn_set_mode_voice);
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        click(chat, R.id.btn_picture);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(() -> list.getAdapter().getCount() == before + 4 && EMServer.messages(SERVANT, uid).size() == had + 4);

        // Each reached the servant's conversation (the adapter sends a message when it shows it).
        List<EMMessage> got = EMServer.messages(SERVANT, uid);
        List<String> kinds = new ArrayList<>();
        for (EMMessage m : got.subList(got.size() - 4, got.size()))
            kinds.add(m.getType() == EMMessage.Type.TXT ? ((TextMessageBody) m.getBody()).getMessage() : m.getType().name());
        assertTrue(kinds.toString(), kinds.containsAll(List.of("不要**机", "[ee_1]", "VOICE", "IMAGE")));
        logout();

        // The servant reads them (unread 4 in its chat tab) and replies.
        MainActivity servant = login(SERVANT_TELS[0], "123456");
        ListView servantChats = chatTab(servant);
        waitUntil(() -> servantChats.getAdapter().getCount() == 1);
        assertEquals(4, ((EMConversation) servantChats.getAdapter().getItem(0)).getUnreadMsgCount());
        // The row stores the chat state that chat/info reports (the chat runs).
        waitUntil(() -> MessageNotifier.getInstance().getContact(uid).isTalkState());
        clickRow(servantChats, 0);
        ChatActivity servantChat = next(ChatActivity.class);
        ((EditText) servantChat.findViewById(R.id.et_sendmessage)).setText("你好呀");
        int userHad = EMServer.messages(uid, SERVANT).size();
        click(servantChat, R.id.btn_send);
        waitUntil(() -> EMServer.messages(uid, SERVANT).size() == userHad + 1);
        logout();

        // The user finds the reply in the chat tab with an unread count of 1, and in the chat.
        ListView chats = chatTab(login("13900000040", PASSWORD));
        waitUntil(() -> chats.getAdapter().getCount() == 1);
        assertEquals(1, ((EMConversation) chats.getAdapter().getItem(0)).getUnreadMsgCount());
        clickRow(chats, 0);
        ChatActivity reread = next(ChatActivity.class);
        ListView shown = reread.findViewById(R.id.list);
        EMMessage last = (EMMessage) shown.getAdapter().getItem(shown.getAdapter().getCount() - 1);
        assertEquals("你好呀", ((TextMessageBody) last.getBody()).getMessage());
        // Two more replies in one pass reach the open chat, each through its own new-message broadcast.
        int shownBefore = shown.getAdapter().getCount();
        for (String text : new String[] {"在吗", "想你了"}) {
            EMMessage reply = EMMessage.createSendMessage(EMMessage.Type.TXT);
            reply.addBody(new TextMessageBody(text));
            EMServer.push(SERVANT, uid, reply);
        }
        waitUntil(() -> shown.getAdapter().getCount() == shownBefore + 2);

        // The time runs out (IM type 3): with no wealth left, each input leads to PayMoneyActivity and the recharge prompt.
        backend.endChat(uid, SERVANT);
        settle(500);
        reread.back(null);
        clickRow(chats, 0);
        ChatActivity locked = next(ChatActivity.class);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.bar_bottom_chat).getVisibility());
        ((EditText) locked.findViewById(R.id.et_sendmessage)).setText("还在吗");
        click(locked, R.id.btn_send);
        PayMoneyActivity pay = next(PayMoneyActivity.class);
        clickRow(pay.findViewById(R.id.pay_list), 0);
        next(RechargeMoneyActivity.class);
        click(locked, R.id.btn_set_mode_voice);
        next(PayMoneyActivity.class);
    }
}
