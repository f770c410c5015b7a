package com.game.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.game.hl.activity.ChatActivity;
import com.game.hl.activity.LoginActivity;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.PayMoneyActivity;
import com.game.hl.activity.RechargeMoneyActivity;
import com.game.hl.activity.RegisterActivity;
import com.game.hl.activity.ServantInfoActivity;
import com.game.hl.activity.SplashActivity;
import com.game.hl.activity.UserInfoActivity;
import com.game.hl.activity.VideoShowActivity;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.popup.LoverRedPacketPopup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 14-18 and 34: gifts, games, chat time, the more panel and rating, in a paid chat of a new user with servant 小美. */
public class ChatToolsJobsTest extends AppTestBase {
    static final String SERVANT = "10001", SERVANT_TEL = "13800000001", USER_TEL = "13900000013";
    String user;

    /** The app plays its notification sound through MediaPlayer; Robolectric must be told the sound's length. */
    @Before
    public void soundsPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void giftAndRedEnvelopeSpendWealth() {
        ChatActivity chat = openPaidChat();
        // With the order paid the balance is 0: a gift is refused and the recharge prompt opens.
        click(chat, R.id.middle_send_gift_btn);
        assertEquals(View.VISIBLE, chat.giftOutLayout.getVisibility());
        GridView gifts = chat.findViewById(R.id.gift_grid);
        assertEquals("玫瑰", ((Props) gifts.getAdapter().getItem(0)).name);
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

        // A red envelope of 1 costs 10; 99 (990) is more than is left and the server's refusal shows.
        click(chat, R.id.btn_send_red_package);
        LoverRedPacketPopup envelope = redPacketPopup(chat);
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

        // Once the chat time is over, the gift button leads to the order screen.
        chat = reopenAfterEnd(chat);
        click(chat, R.id.middle_send_gift_btn);
        next(PayMoneyActivity.class);
    }

    // ---------- the way to a paid chat, both sides in this one process

    /**
     * From the app's start: a new user registers, orders a chat with the servant (first with no
     * wealth: the recharge prompt; then paid), the servant logs in and accepts it in the order tab,
     * the user logs in again and opens the chat as MessageNotifier.openChat does. The balance is 0.
     */
    ChatActivity openPaidChat() {
        launch(SplashActivity.class);
        started(VideoShowActivity.class); // the splash has loaded the catalogue (system/config)
        user = register(USER_TEL);
        PayMoneyActivity pay = launch(PayMoneyActivity.class, intent(PayMoneyActivity.class).putExtra("u_id", SERVANT));
        ListView packages = pay.findViewById(R.id.pay_list);
        packages.performItemClick(null, 0, 0);
        started(RechargeMoneyActivity.class);
        backend.credit(user, ((Props) packages.getAdapter().getItem(0)).balance);
        packages.performItemClick(null, 0, 0);
        waitUntil(pay::isFinishing);
        assertEquals("0.00", backend.wealth(user));

        logout(UserInfoActivity.class);
        MainActivity servant = login(SERVANT_TEL);
        click(servant, R.id.main_order_Btn);
        ListView orders = ((com.handmark.pulltorefresh.library.PullToRefreshListView) servant.findViewById(R.id.find_listView)).getRefreshableView();
        waitUntil(() -> row(orders, R.id.find_order_stadus_btn) != null);
        row(orders, R.id.find_order_stadus_btn).performClick();
        waitUntil(() -> "接单成功".equals(lastToast()));
        settle(1200); // the accepting side greets the user a second later
        logout(ServantInfoActivity.class);

        login(USER_TEL);
        return openChat(SERVANT);
    }

    ChatActivity openChat(String peer) {
        return launch(ChatActivity.class, intent(ChatActivity.class).putExtra("userId", peer));
    }

    /** The servant's time runs out (IM type 3); the chat screen, opened again, reads the ended chat. */
    ChatActivity reopenAfterEnd(ChatActivity chat) {
        backend.endChat(user, SERVANT);
        waitUntil(() -> !MessageNotifier.getInstance().getContact(SERVANT).talkState);
        chat.finish();
        return openChat(SERVANT);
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

    /** The red envelope popup the chat screen shows (the screen keeps it in a field). */
    static LoverRedPacketPopup redPacketPopup(ChatActivity chat) {
        try {
            java.lang.reflect.Field f = ChatActivity.class.getDeclaredField("redPacketController");
            f.setAccessible(true);
            return (LoverRedPacketPopup) f.get(chat);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
