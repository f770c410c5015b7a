package com.game.hl.utils;

import android.content.Context;
import android.os.Looper;

import com.game.hl.core.RequestHelper;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.GetUserInfoResp;
import com.game.hl.entity.reponseBean.ServantInfoResp;
import com.game.hl.entity.requestBean.GetUserInfoReq;
import com.game.hl.entity.requestBean.ServantInfoReq;
import com.game.hl.messaging.MessageNotifier;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Session operations, called under several names by the screens:
 * <ul>
 * <li>(uid, context): reloads the signed-in account's profile (wealth, member state, auth state,
 * nickname...) into UserSession. A servant account (user type "2", state not "1") is read through
 * servant/info, every other account through user/info. Called off the UI thread, it waits for the
 * reply, so the caller sees the new values when it returns.</li>
 * <li>no argument: recomputes the interface role (userUi) from the stored user type, state and
 * auth state, before the main screen opens.</li>
 * <li>checkAuth(context, contactId): registers a chat partner as a contact on the server.</li>
 * <li>(context, label): opens the quick recharge screen after refreshing the quick goods; label
 * names the place the user came from.</li>
 * </ul>
 */
public class AuthHelper {

	private static void refreshProfile(String uid, Context context) {
		UserSession session = UserSession.getInstance();
		boolean servant = "2".equals(session.getUserType()) && !"1".equals(session.getState());
		ResponseCallback callback = servant ? new ServantInfoCallback(context) : new UserInfoCallback(context);
		if (Looper.myLooper() == Looper.getMainLooper()) {
			send(uid, context, servant, callback);
			return;
		}
		CountDownLatch done = new CountDownLatch(1);
		send(uid, context, servant, new ProfileRefreshCallback(callback, done));
		try {
			done.await(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void send(String uid, Context context, boolean servant, ResponseCallback callback) {
		if (servant) {
			RequestHelper.getInstance().send(context, new ServantInfoReq(uid), ServantInfoResp.class, callback);
		} else {
			RequestHelper.getInstance().send(context, new GetUserInfoReq(uid), GetUserInfoResp.class, callback);
		}
	}

	public static void register(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void unregister(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void login(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void relogin(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void reloginInactive(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void loginWithUserId(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void bindUser(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void bindServant(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void saveUser(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void save(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void verifyUser(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void refreshAuth(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void showVipDialog(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void showAuthDialog(String uid, Context context) {
		refreshProfile(uid, context);
	}

	public static void checkAuth(String uid, Context context) {
		refreshProfile(uid, context);
	}

	/** Adds contactId to the server contact list; the reply marks the contact service-saved. */
	public static void checkAuth(Context context, String contactId) {
		new ContactAddTask(context, contactId).run();
	}

	public static void prepare() {
		MessageNotifier.getInstance().updateAuthState();
	}

	public static void reset() {
		MessageNotifier.getInstance().updateAuthState();
	}

	public static void refresh() {
		MessageNotifier.getInstance().updateAuthState();
	}

	public static void clearContacts() {
		MessageNotifier.getInstance().updateAuthState();
	}

	public static void showRechargeDialog(Context context, String label) {
		new RechargeGoodsTask(context, label).run();
	}

	public static void showPrompt(Context context, String label) {
		new RechargeGoodsTask(context, label).run();
	}

	public static void showPayPrompt(Context context, String label) {
		new RechargeGoodsTask(context, label).run();
	}
}
