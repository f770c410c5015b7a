package com.game.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.game.hl.activity.AppraiseActivity;
import com.game.hl.activity.ChatActivity;
import com.game.hl.activity.ComplainActivity;
import com.game.hl.activity.ImpressEvaluationActivity;
import com.game.hl.activity.LoginActivity;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.PayMoneyActivity;
import com.game.hl.activity.RechargeActivity;
import com.game.hl.activity.RechargeMoneyActivity;
import com.game.hl.activity.RegisterActivity;
import com.game.hl.activity.ServantInfoActivity;
import com.game.hl.activity.ServantRemarkNameAcitivty;
import com.game.hl.activity.SplashActivity;
import com.game.hl.activity.UserInfoActivity;
import com.game.hl.chatmore.ChatMoreFragment;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.popup.LoverRedPacketPopup;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Gifts, games, chat time, the more panel and rating, in a paid chat of a new user with servant 小美. */
public class ChatToolsJobsTest extends AppTestBase {
    static final String SERVANT = "10001", SERVANT_TEL = "13800000001", USER_TEL = "13900000013";
    String user;

    /**
     * The app plays its notification sound through MediaPlayer: Robolectric must be told the sound's
     * length. The gift animation pulses until the gift show ends: its frames must follow the clock,
     * as on a device, rather than all run at once.
     */
    @Before
    public void soundsAndFramesFollowTheClock() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void giftAndRedEnvelopeSpendWealth() {
        ChatActivity chat = openPaidChat(null);
        // With the order paid the balance is 0: a gift is refused and the recharge prompt opens.
        click(chat, R.id.middle_send_gift_btn);
        assertEquals(View.VISIBLE, chat.giftOutLayout.getVisibility());
        GridView gifts = chat.findViewById(R.id.gift_grid);
        assertEquals("玫瑰", ((Props) gifts.getAdapter().getItem(0)).name);
        waitUntil(() -> gifts.getChildCount() > 0);
        gifts.getChildAt(0).findViewById(R.id.gift_img).performClick();
        started(RechargeMoneyActivity.class);

        backend.credit(user, "100");
        gifts.getChildAt(0).findViewById(R.id.gift_img).performClick();
        waitUntil(() -> "礼物赠送成功".equals(lastToast()));
        assertEquals("90.00", backend.wealth(user));
        assertEquals("余额：90.00真心", ((TextView) chat.findViewById(R.id.user_wealth)).getText().toString());
        EMMessage gift = EMChatManager.getInstance().getConversation(SERVANT).getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, gift.getType());
        assertEquals("1", gift.getStringAttribute("is_gift", ""));
        View giftShow = chat.findViewById(R.id.gift_anim_layout);
        waitUntil(() -> giftShow.getVisibility() == View.VISIBLE);

        // A red envelope of 1 costs 10; 99 (990) is more than is left and the server's refusal shows.
        click(chat, R.id.btn_send_red_package);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        LoverRedPacketPopup envelope = (LoverRedPacketPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(envelope::isShowing);
        envelope.getContentView().findViewById(R.id.sure_btn).performClick();
        waitUntil(() -> "赠送成功".equals(lastToast()));
        assertEquals("80.00", backend.wealth(user));
        assertEquals("余额：80.00真心", ((TextView) chat.findViewById(R.id.user_wealth)).getText().toString());
        click(chat, R.id.btn_send_red_package);
        waitUntil(envelope::isShowing);
        envelope.sumEdit.setText("99");
        envelope.getContentView().findViewById(R.id.sure_btn).performClick();
        waitUntil(() -> "真心不足，请充值".equals(lastToast()));
        assertEquals("80.00", backend.wealth(user));

        // Once the chat time is over, the gift button leads to the order screen (the balance would pay).
        timeRunsOut();
        click(chat, R.id.middle_send_gift_btn);
        next(PayMoneyActivity.class);
    }

    @Test
    public void gamesAskSyncedQuestionsNotYetPlayedAndPrivateGameNeedsVip() {
        // The servant opens the game: a truth-or-dare question, which the user answers.
        ChatActivity chat = openPaidChat(servantChat -> sent(servantChat, R.id.btn_game_talk));
        EMMessage asked = EMChatManager.getInstance().getConversation(SERVANT).getLastMessage();
        String askedId = asked.getStringAttribute("issue_id", "");
        assertEquals("1", asked.getStringAttribute("issue_type", ""));
        ListView list = chat.getMessageList();
        waitUntil(() -> row(list, R.id.option_item_btn) != null);
        row(list, R.id.option_item_btn).performClick();

        // The user's own question comes from the synced list and is the one not played yet.
        EMMessage question = sent(chat, R.id.btn_game_talk);
        String otherId = askedId.equals("1") ? "2" : "1";
        assertEquals(otherId, question.getStringAttribute("issue_id", ""));
        assertEquals("我们来玩真心话大冒险吧: \n" + (otherId.equals("1") ? "你喜欢什么样的聊天？" : "你的兴趣有哪些？"),
                ((TextMessageBody) question.getBody()).getMessage());

        // The private game needs VIP: the app asks for it, and lets the game through once the
        // membership arrives over IM.
        click(chat, R.id.btn_game_mi);
        assertEquals("你还不是会员，请先开通会员", lastToast());
        started(RechargeActivity.class);
        backend.grantVip(user);
        waitUntil(() -> "1".equals(UserSession.getInstance().getMemberState()));
        question = sent(chat, R.id.btn_game_mi);
        assertEquals("2", question.getStringAttribute("issue_type", ""));
        assertTrue(((TextMessageBody) question.getBody()).getMessage().startsWith("我们来玩私密游戏吧: \n"));

        // Once the chat time is over, a game leads to the order screen and, with no wealth, to the recharge prompt.
        timeRunsOut();
        orderRefused(chat, R.id.btn_game_talk);
    }

    @Test
    public void chatTimeCountsDownAndServantGivesFreeTime() {
        ChatActivity chat = openPaidChat(null);
        TextView left = openMore(chat).getView().findViewById(R.id.tvLeft);
        waitUntil(() -> left.getText().toString().matches("剩余时间：\\d\\d:\\d\\d:\\d\\d"));
        long before = seconds(left.getText().toString());
        assertTrue(before > 28 * 60 && before <= 30 * 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(before - 60, seconds(left.getText().toString()), 1);
        // "Talk again" orders more time: with no wealth, the recharge prompt.
        orderRefused(chat, R.id.btnTalkAgain);
        clickText(chat, "更多"); // closes the panel

        // The time runs out; the servant gives 5 minutes from the same panel.
        backend.endChat(user, SERVANT);
        waitUntil(() -> !MessageNotifier.getInstance().getContact(SERVANT).talkState);
        logout(UserInfoActivity.class);
        login(SERVANT_TEL);
        waitUntil(() -> "1".equals(MessageNotifier.getInstance().getContact(user).getGiveTime()));
        ChatActivity servantChat = openChat(user);
        // The servant's side of a chat has no wealth line and is never gated by the chat time.
        assertEquals(View.GONE, servantChat.findViewById(R.id.second_line).getVisibility());
        ChatMoreFragment more = openMore(servantChat);
        Button give = more.getView().findViewById(R.id.btnTalkAgain);
        assertEquals("赠送5分钟", give.getText().toString());
        give.performClick();
        waitUntil(() -> "0".equals(MessageNotifier.getInstance().getContact(user).getGiveTime()));
        clickText(servantChat, "更多");
        ((EditText) servantChat.findViewById(R.id.et_sendmessage)).setText("送你5分钟");
        sent(servantChat, R.id.btn_send);
        logout(ServantInfoActivity.class);

        // The user's end time moves (IM type 4): the chat is open again with the 5 minutes.
        chat = userOpensChat();
        TextView leftNow = openMore(chat).getView().findViewById(R.id.tvLeft);
        waitUntil(() -> leftNow.getText().toString().matches("剩余时间：\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(seconds(leftNow.getText().toString()) > 3 * 60);
    }

    @Test
    public void morePanelRatesComplainsClearsBlocksAndRemarks() {
        ChatActivity chat = openPaidChat(null);
        ChatMoreFragment more = openMore(chat);
        // The user rates the servant's impression; an empty text is refused.
        more.getView().findViewById(R.id.btnBlack).performClick();
        ImpressEvaluationActivity impress = next(ImpressEvaluationActivity.class);
        click(impress, R.id.impress_eva_submit_btn);
        assertEquals("请输入你印象评价的内容", lastToast());
        ((EditText) impress.findViewById(R.id.impress_eva_content)).setText("很会聊天");
        click(impress, R.id.impress_eva_submit_btn);
        waitUntil(impress::isFinishing);
        assertEquals("评价成功", lastToast());
        // A complaint with a chosen reason.
        more.getView().findViewById(R.id.btnComplain).performClick();
        ComplainActivity complain = next(ComplainActivity.class);
        click(complain, R.id.layout_btnBad);
        click(complain, R.id.btnSure);
        waitUntil(complain::isFinishing);
        assertEquals("反馈成功", lastToast());
        // Clearing the history empties the conversation and the list.
        assertTrue(chat.getMessageList().getCount() > 0);
        more.getView().findViewById(R.id.btnClean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitUntil(() -> chat.getMessageList().getCount() == 0); // the panel closes with the refresh
        assertEquals(0, EMChatManager.getInstance().getConversation(SERVANT).getMsgCount());
        logout(UserInfoActivity.class);

        // The servant blocks the user (IM black list) and unblocks, and gives the user a remark name.
        login(SERVANT_TEL);
        ChatActivity servantChat = openChat(user);
        more = openMore(servantChat);
        more.getView().findViewById(R.id.btnBlack).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        assertTrue(EMContactManager.getInstance().getBlackListUsernames().contains(user));
        more.getView().findViewById(R.id.btnBlack).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        assertFalse(EMContactManager.getInstance().getBlackListUsernames().contains(user));
        more.getView().findViewById(R.id.btnRemark).performClick();
        ServantRemarkNameAcitivty remark = next(ServantRemarkNameAcitivty.class);
        click(remark, R.id.remark_sure);
        assertEquals("备注名不能为空", lastToast());
        ((EditText) remark.findViewById(R.id.remark_name_text)).setText("老朋友");
        click(remark, R.id.remark_sure);
        waitUntil(remark::isFinishing);
        assertEquals("修改备注成功", lastToast());
        shadowOf(servantChat).receiveResult(shadowOf(servantChat).getNextStartedActivityForResult().intent,
                shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("老朋友", ((TextView) servantChat.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void finishedChatIsRatedOnce() {
        ChatActivity chat = openPaidChat(null);
        // The chat ends (IM type 3 with the order): the chat screen asks for a rating.
        backend.endChat(user, SERVANT);
        waitUntil(() -> prompt("订单评价") != null);
        prompt("订单评价").findViewById(R.id.sure_btn).performClick();
        AppraiseActivity appraise = next(AppraiseActivity.class);
        RatingBar stars = appraise.findViewById(R.id.appraise_ratingbar);
        assertEquals(5, stars.getProgress()); // the screen starts at five stars
        stars.setProgress(4);
        ((EditText) appraise.findViewById(R.id.appraise_text)).setText("聊得很开心");
        click(appraise, R.id.appraise_submit_btn);
        waitUntil(appraise::isFinishing);
        assertEquals("评价成功", lastToast());
        // The backend keeps the first rating: a second one is refused with its message.
        AppraiseActivity again = launch(AppraiseActivity.class, appraise.getIntent());
        click(again, R.id.appraise_submit_btn);
        waitUntil(again::isFinishing);
        assertEquals("已经评价过了", lastToast());
    }

    // ---------- the way to a paid chat, both sides in this one process

    /**
     * From the app's start: a new user registers, is credited and orders a chat with the servant,
     * the servant logs in and accepts it in the order tab,
     * (servantTurn, if given, then acts in the servant's chat with the user, opened as
     * MessageNotifier.openChat does), the user logs in again and opens the chat from the chat tab.
     * The balance is then 0.
     */
    ChatActivity openPaidChat(Consumer<ChatActivity> servantTurn) {
        launch(SplashActivity.class);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null); // the splash has loaded the catalogue (system/config) and moves on
        user = register(USER_TEL);
        PayMoneyActivity pay = launch(PayMoneyActivity.class, intent(PayMoneyActivity.class).putExtra("u_id", SERVANT));
        ListView packages = pay.findViewById(R.id.pay_list);
        backend.credit(user, ((Props) packages.getAdapter().getItem(0)).balance);
        packages.performItemClick(null, 0, 0);
        waitUntil(pay::isFinishing);
        assertEquals("0.00", backend.wealth(user));

        logout(UserInfoActivity.class);
        MainActivity servant = login(SERVANT_TEL);
        click(servant, R.id.main_order_Btn);
        waitUntil(() -> servant.findViewById(R.id.find_listView) != null);
        ListView orders = ((com.handmark.pulltorefresh.library.PullToRefreshListView) servant.findViewById(R.id.find_listView)).getRefreshableView();
        waitUntil(() -> row(orders, R.id.find_order_stadus_btn) != null);
        row(orders, R.id.find_order_stadus_btn).performClick();
        waitUntil(() -> "接单成功".equals(lastToast()));
        settle(1200); // the accepting side greets the user a second later
        if (servantTurn != null) {
            ChatActivity servantChat = openChat(user);
            servantTurn.accept(servantChat);
            servantChat.finish();
        }
        logout(ServantInfoActivity.class);

        return userOpensChat();
    }

    /** The user logs in; the accepted chat is in the chat tab, and a tap opens it (chat/info). */
    ChatActivity userOpensChat() {
        MainActivity main = login(USER_TEL);
        waitUntil(() -> main.findViewById(R.id.chat_contacts_listView) != null);
        ListView conversations = main.findViewById(R.id.chat_contacts_listView);
        waitUntil(() -> conversations.getCount() > 0);
        assertEquals(SERVANT, ((EMConversation) conversations.getItemAtPosition(0)).getUserName());
        conversations.performItemClick(null, 0, 0);
        return next(ChatActivity.class);
    }

    /** Clicks a chat button that sends a message, and waits until the list has sent it through the IM stand-in. */
    EMMessage sent(ChatActivity chat, int button) {
        int count = EMChatManager.getInstance().getConversation(chat.getChatUserId()).getMsgCount();
        click(chat, button);
        EMMessage m = EMChatManager.getInstance().getConversation(chat.getChatUserId()).getLastMessage();
        assertEquals("toast: " + lastToast(), count + 1, EMChatManager.getInstance().getConversation(chat.getChatUserId()).getMsgCount());
        waitUntil(() -> m.status == EMMessage.Status.SUCCESS);
        return m;
    }

    /** The prompt dialog on screen whose text contains part, or null. */
    static android.app.Dialog prompt(String part) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View content = d.findViewById(R.id.content_tv);
            if (d.isShowing() && content instanceof TextView && ((TextView) content).getText().toString().contains(part)) return d;
        }
        return null;
    }

    /** An input of an unpaid chat opens the order screen; with no wealth the pick leads to the recharge prompt. */
    void orderRefused(Activity screen, int button) {
        screen.findViewById(button).performClick();
        PayMoneyActivity pay = next(PayMoneyActivity.class);
        ((ListView) pay.findViewById(R.id.pay_list)).performItemClick(null, 0, 0);
        started(RechargeMoneyActivity.class);
    }

    ChatMoreFragment openMore(ChatActivity chat) {
        clickText(chat, "更多");
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentById(R.id.more_container) != null
                && chat.getSupportFragmentManager().findFragmentById(R.id.more_container).getView() != null);
        return (ChatMoreFragment) chat.getSupportFragmentManager().findFragmentById(R.id.more_container);
    }

    /** "剩余时间：00:29:59" in seconds. */
    static long seconds(String left) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+):(\\d+):(\\d+)").matcher(left);
        if (!m.find()) throw new AssertionError("no time in " + left);
        return Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3));
    }

    /** Opens the chat with peer as MessageNotifier.openChat does. */
    ChatActivity openChat(String peer) {
        return launch(ChatActivity.class, intent(ChatActivity.class).putExtra("userId", peer));
    }

    /** The chat's time runs out (IM type 3); the open chat screen holds the contact that is updated. */
    void timeRunsOut() {
        backend.endChat(user, SERVANT);
        waitUntil(() -> !MessageNotifier.getInstance().getContact(SERVANT).talkState);
    }

    String register(String tel) {
        RegisterActivity r = launch(RegisterActivity.class);
        ((EditText) r.findViewById(R.id.register_phone_num_text)).setText(tel);
        click(r, R.id.register_check_btn);
        waitUntil(() -> backend.smsCode(tel) != null);
        ((EditText) r.findViewById(R.id.register_check_code_text)).setText(backend.smsCode(tel));
        ((EditText) r.findViewById(R.id.register_passwd_text)).setText("123456");
        click(r, R.id.register_btn);
        started(MainActivity.class);
        return backend.uidByTel(tel);
    }

    MainActivity login(String tel) {
        LoginActivity l = launch(LoginActivity.class);
        ((EditText) l.findViewById(R.id.login_phone_num_text)).setText(tel);
        ((EditText) l.findViewById(R.id.login_passwd_text)).setText("123456");
        click(l, R.id.login_login_button);
        return next(MainActivity.class);
    }

    /** Logs out from the profile screen (Me tab) of either role; the app goes back to its splash. */
    void logout(Class<? extends Activity> profileScreen) {
        Activity profile = launch(profileScreen);
        click(profile, R.id.me_logoff);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        started(SplashActivity.class);
        closeAll();
    }

    /** Waits for the app to start an activity of class cls, without starting it. */
    void started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && found[0].getComponent().getClassName().equals(cls.getName()));
    }

    Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static View row(ListView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }
}
