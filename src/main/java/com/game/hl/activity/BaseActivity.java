/*
 * Base activity for the app's screens. On create each one is pushed onto AppActivityStack, becomes
 * the MessageNotifier context and the static mContext, and sets up CrashHandler; on destroy it is
 * removed again. Pause and resume are reported to TCAgent, resume also to EMChatManager.
 * Subclasses get progress HUD helpers and notifyNewMessage, which needs notificationManager from
 * onCreate.
 */
package com.game.hl.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;
import com.game.hl.R;
import com.game.hl.messaging.AppActivityStack;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.crash.CrashHandler;
import com.tendcloud.tenddata.TCAgent;

public class BaseActivity extends FragmentActivity {

	/**
	 * Static, so it holds whichever activity ran onCreate or onResume most recently, until that
	 * activity is destroyed.
	 */
	public static Context mContext;
	protected NotificationManager notificationManager;
	/**
	 * One id is used both for the PendingIntent request code and for the notification itself.
	 */
	private static final int notifiId = 11;

	public void back(View view) {
		finish();
	}

	/**
	 * Dismisses first so at most one loading view is shown; the title argument is not used.
	 */
	public void showProgressHUD(String title) {
		CommonUtils.dismissProgress();
		CommonUtils.showLoading(BaseActivity.this);

	}

	public void dissmisProgressHUD() {
		CommonUtils.dismissProgress();
	}

	/**
	 * Only acts when EasyUtils reports the app in the foreground; otherwise nothing is posted.
	 */
	protected void notifyNewMessage(EMMessage message) {

		// 判断app是否在前台运行
		if (EasyUtils.isAppRunningForeground(this)) { // If the app is running

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(
					getApplicationInfo().icon).setWhen(System.currentTimeMillis()).setAutoCancel(true);
			String ticker = CommonUtils.getMessageSummary(message, this);
			String st = getResources().getString(R.string.expression);
			// In text messages every bracketed token of 2 to 10 characters is replaced by the
			// expression string, so "hi [smile]" becomes "hi " followed by that string.
			if (message.getType() == EMMessage.Type.TXT)
				ticker = ticker.replaceAll("\\[.{2,10}\\]", st);
			// A message with no "name" attribute gets a ticker that starts with ": ".
			mBuilder.setTicker(message.getStringAttribute("name", "") + ": " + ticker);
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_ONE_SHOT lets the PendingIntent open MainActivity only once.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, notifiId, intent,
					PendingIntent.FLAG_ONE_SHOT);
			mBuilder.setContentIntent(pendingIntent);
			Notification notification = mBuilder.build();
			// 发送通知
			notificationManager.notify(notifiId, notification);
			// The notification is cancelled right after notify under the same id.
			notificationManager.cancel(notifiId);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MessageNotifier.getInstance().setContext((Context) this);
		AppActivityStack.getInstance().pushActivity(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Set in both onCreate and onResume, so it follows the most recently shown activity.
		mContext = this;
		CrashHandler.getInstance().init(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mContext = this;
		TCAgent.onResume(this);
		EMChatManager.getInstance().activityResumed();
	}

	@Override
	public void onDestroy() {
		AppActivityStack.getInstance().removeActivity(this);
		// Only clears the reference if it still points here, so a newer activity stored in
		// mContext is kept.
		if (mContext == this) {
			mContext = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
