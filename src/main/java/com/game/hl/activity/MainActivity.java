package com.game.hl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.GetManyServantBaseInfoResp;
import com.game.hl.entity.reponseBean.GetManyUserBaseInfoResp;
import com.game.hl.entity.requestBean.GetManyServantBaseInfoReq;
import com.game.hl.entity.requestBean.GetManyUserBaseInfoReq;
import com.game.hl.fragment.MeFragment;
import com.game.hl.fragment.OrderListFragment;
import com.game.hl.fragment.ServantChatFragment;
import com.game.hl.fragment.ServantMeFragment;
import com.game.hl.fragment.UserChatFragment;
import com.game.hl.messaging.AppActivityStack;
import com.game.hl.messaging.MainTabFactory;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.game.hl.view.normal.MesRadioGroup;
import com.game.hl.view.normal.PromptDialog;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

/**
 * Main tab host. Only users whose UI type is "2" get the order tab, the order badge and the
 * servant versions of the chat and me fragments. Chat events are handled only while the activity
 * is registered, from onResume until onStop.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		EMEventListener {

	private FragmentManager fragmentManager;
	private Fragment currentFragment;
	private MesRadioGroup tabGroup;
	private RadioButton chatTab;
	private RadioButton findTab;
	private RadioButton orderTab;
	private RadioButton meTab;
	private RelativeLayout orderLayout;
	private long lastBackTime;
	/**
	 * Find is the default start tab. initViews may override it when there are unread messages or
	 * unread orders.
	 */
	private int currentTabId = R.id.main_find_Btn;
	public int currentTab = -1;
	public ImageView chatBadge;
	public ImageView orderBadge;
	public ImageView meBadge;
	public RelativeLayout guideLayout;
	public boolean isFirstRegister;
	public boolean isSubmitAuthent;
	public String uids;
	Handler handler = new Handler();

	/**
	 * Called with isFromListener false, this only checks the radio button. The fragment is swapped
	 * only on the call made with isFromListener true, so the swap happens once whichever way the
	 * tab is chosen.
	 */
	void selectTab(int id, boolean isFromListener) {
		switch (id) {
		case R.id.main_find_Btn:
			currentTabId = id;
			currentTab = 2;
			if (!isFromListener) {
				findTab.setChecked(true);
			} else {
				showFragment(MainTabFactory.getInstance().getFragment(
						currentTabId));
				// The hint runs 500 ms after the switch, once the fade-in animation has had time
				// to start.
				handler.postDelayed(new GuideHintRunnable(this), 500);
			}
			break;
		case R.id.main_chat_Btn:
			currentTabId = id;
			currentTab = 1;
			if (!isFromListener) {
				chatTab.setChecked(true);
			} else {
				showFragment(MainTabFactory.getInstance().getFragment(
						currentTabId));
				if (UserSession.getInstance().getUserUi().equals("2")
						|| Prefs.getFlag("guide_find_servant")) {
				} else {
					guideLayout.setVisibility(View.GONE);
				}

			}

			break;
		case R.id.main_order_Btn:
			currentTabId = id;
			currentTab = 2;
			if (!isFromListener) {
				orderTab.setChecked(true);
			} else {
				showFragment(MainTabFactory.getInstance().getFragment(
						currentTabId));
			}
			break;
		case R.id.main_me_Btn:
			currentTabId = id;
			currentTab = 3;
			if (!isFromListener) {
				meTab.setChecked(true);
			} else {
				showFragment(MainTabFactory.getInstance().getFragment(
						currentTabId));
				if (UserSession.getInstance().getUserUi().equals("2")
						|| Prefs.getFlag("guide_find_servant")) {
				} else {
					guideLayout.setVisibility(View.GONE);
				}
				if (UserSession.getInstance().getUserUi().equals("2")) {

					// The cast holds only for UI type "2". nameText is null until the fragment has
					// built its views, so the refresh is skipped before that.
					if (((ServantMeFragment) MainTabFactory.getInstance()
							.getFragment(currentTabId)).nameText != null) {
						((ServantMeFragment) MainTabFactory.getInstance()
								.getFragment(currentTabId)).refreshUserInfo();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Tabs are hidden rather than removed, so each fragment keeps its state between switches. It
	 * is added on first use only, since adding an already-added fragment throws
	 * IllegalStateException.
	 */
	private void showFragment(Fragment fragment) {
		// Re-selecting the shown tab does nothing. A null fragment leaves the current one in
		// place.
		if (currentFragment != fragment && fragment != null) {
			FragmentTransaction ft = fragmentManager
					.beginTransaction().setCustomAnimations(
							R.anim.main_fade_in, R.anim.main_fade_out);
			if (!fragment.isAdded()) {
				ft.hide(currentFragment).add(R.id.home_container, fragment)
						.commit();
			} else {
				ft.hide(currentFragment).show(fragment).commit();
			}
			currentFragment = fragment;
		}
	}

	private void loadUserInfo(String imUser) {
		showProgressHUD("");
		RequestHelper.getInstance().send(this,
				new GetManyUserBaseInfoReq(imUser),
				GetManyUserBaseInfoResp.class, new ContactUserInfoCallback(this));
	}

	private void initViews() {
		tabGroup = (MesRadioGroup) this.findViewById(R.id.home_rg_tab);
		chatTab = (RadioButton) findViewById(R.id.main_chat_Btn);
		findTab = (RadioButton) findViewById(R.id.main_find_Btn);
		orderTab = (RadioButton) findViewById(R.id.main_order_Btn);
		meTab = (RadioButton) findViewById(R.id.main_me_Btn);
		orderLayout = (RelativeLayout) findViewById(R.id.main_order_layout);
		if (UserSession.getInstance().getUserUi().equals("2")) {
			orderLayout.setVisibility(View.VISIBLE);
		} else {
			orderLayout.setVisibility(View.GONE);
		}
		chatBadge = (ImageView) findViewById(R.id.imgSmallNotifi1);
		orderBadge = (ImageView) findViewById(R.id.imgSmallNotifi2);
		meBadge = (ImageView) findViewById(R.id.imgSmallNotifi3);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_explain_layout2);
		fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Start-tab priority: unread chat messages first, then unread orders (UI type "2" only),
		// otherwise find.
		if (MessageNotifier.getInstance().getUnreadCount() > 0) {
			currentTabId = R.id.main_chat_Btn;
		} else if (UserSession.getInstance().getUserUi().equals("2")) {
			if (MessageNotifier.getInstance().getUnreadListCount() > 0) {
				currentTabId = R.id.main_order_Btn;
			}
		}
		currentFragment = MainTabFactory.getInstance().getFragment(
				currentTabId);
		ft.add(R.id.home_container, currentFragment);
		ft.commit();
		chatTab.setOnClickListener(this);
		orderTab.setOnClickListener(this);
		findTab.setOnClickListener(this);
		meTab.setOnClickListener(this);
		guideLayout.setOnClickListener(this);

		tabGroup.setOnCheckedChangeListener(new MainRadioListener(this));
	}

	private void loadServantInfo(String imUser) {
		showProgressHUD("");
		RequestHelper.getInstance().send(this,
				new GetManyServantBaseInfoReq(imUser),
				GetManyServantBaseInfoResp.class,
				new ContactServantInfoCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from request 1010 with result 1 switches straight to the chat tab.
		if (requestCode == 1010 && resultCode == 1) {
			currentTabId = R.id.main_chat_Btn;
			currentTab = 1;
			chatTab.setChecked(true);
			showFragment(MainTabFactory.getInstance().getFragment(currentTabId));
			if (UserSession.getInstance().getUserUi().equals("2")
					|| Prefs.getFlag("guide_find_servant")) {
			} else {
				guideLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_explain_layout2:
			hideGuide();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.layout_popup);
		initViews();
		UmengUpdateAgent.update(this);
		// Clears the update listener right after starting the update check.
		UmengUpdateAgent.setUpdateListener(null);
		if (!Prefs.getFlag("first")) {
			Prefs.setFlag("first", true);
		}
		UserSession.getInstance().setNeedLogin("2");
		isFirstRegister = getIntent().getBooleanExtra("isfirstRegister", false);
		isSubmitAuthent = getIntent().getBooleanExtra("isSubmitAuthent", false);
		uids = getIntent().getStringExtra("uids");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Prefs.screenWidth = dm.widthPixels;
		Prefs.screenHeight = dm.heightPixels;
		if (isSubmitAuthent) {
			AuthHelper.checkAuth(UserSession.getInstance().getUserId(), this);
		}
		if (isFirstRegister) {
			showFirstRegisterGift();
			// Matches the 20 promised in the first-login dialog.
			UserSession.getInstance().setWealth("20");
		}
		// Null and empty both skip the lookup. UI type "1" looks the ids up as servants, every
		// other type as users.
		if (uids != null && !uids.equals("")) {
			if (UserSession.getInstance().getUserUi().equals("1")) {
				loadServantInfo(uids);
			} else {
				loadUserInfo(uids);
			}
		}
		// Runs last, once the views and session flags are set up.
		EMChat.getInstance().setAppInited();
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: {
			EMMessage message = (EMMessage) event.getData();
			// Notifies only when this is the sole activity registered with the notifier. Any other
			// registered activity is left to handle the message itself.
			if (MessageNotifier.getInstance().activities.size() <= 1) {
				MessageNotifier.getInstance().onMessageReceived(message);
			}
			refreshUi(true);
		}
			break;
		case EventDeliveryAck:
			refreshUi(true);
			break;
		case EventReadAck:
			refreshUi(true);
			break;
		case EventOfflineMessage: {
			// The event data for this event is the list of messages, despite the variable name.
			List<EMMessage> offlineMsgIDList = (List<EMMessage>) event.getData();
			Log.i("Lemon", "EventOfflineMessage ==" + offlineMsgIDList.size());
			for (int i = 0; i < offlineMsgIDList.size(); i++) {
				// The conversation is looked up by sender, so each message is removed from its own
				// conversation. getIntAttribute falls back to 0 when "type" is absent.
				EMConversation conversation = EMChatManager.getInstance()
						.getConversation(offlineMsgIDList.get(i).getFrom());
				Log.i("Lemon",
						"type =="
								+ offlineMsgIDList.get(i).getIntAttribute(
										"type", 0));
				// offline messages of type 50 are dropped from the conversation
				if (offlineMsgIDList.get(i).getIntAttribute("type", 0) == 50) {
					conversation
							.removeMessage(offlineMsgIDList.get(i).getMsgId());

				}
			}
			refreshUi(true);
		}

			break;
		case EventNewCMDMessage: {
			Log.i("MesMsgManager", "收到透传消息Main");
		}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration here pairs with removal in onStop. Events in between are delivered to
		// onEvent, which may run off the UI thread.
		MessageNotifier.getInstance().addActivity(this);
		MessageNotifier.getInstance().setContext(this);
		EMChatManager
				.getInstance()
				.registerEventListener(
						this,
						new EMNotifierEvent.Event[] {
								EMNotifierEvent.Event.EventNewMessage,
								EMNotifierEvent.Event.EventOfflineMessage,
								EMNotifierEvent.Event.EventDeliveryAck,
								EMNotifierEvent.Event.EventReadAck,
								EMNotifierEvent.Event.EventNewCMDMessage });
		// "1" lets updateBadges reload contact lists when there are unread messages.
		updateBadges(true, "1");
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		MessageNotifier.getInstance().removeActivity(this);
		super.onStop();
	}

	private void handleBackPress() {
		// A first press, or one more than 2000 ms after the last, only shows the toast and
		// restarts the window. lastBackTime starts at 0, so the very first press always lands
		// here. A second press within 2000 ms closes every activity.
		if (System.currentTimeMillis() - lastBackTime > 2000) {
			lastBackTime = System.currentTimeMillis();
			CommonUtils.showToast(getApplicationContext(), "再按一次退出程序");
		} else {
			AppActivityStack.getInstance().finishAllSafely();
		}
	}

	private void showFirstRegisterGift() {
		PromptDialog dialog = new PromptDialog(MainActivity.this, "恭喜恭喜",
				"第一次登录赠送20真心\n用于聊天使用\n现在去找你喜欢的人吧");
		dialog.setSureText("朕知道了");
		dialog.setSureListener(new RegisterGiftDialogDismissListener(this, dialog));
		dialog.show();
	}

	public void hideGuide() {
		Prefs.setFlag("guide_find_servant", true);
		guideLayout.setVisibility(View.GONE);
	}

	/**
	 * Events may arrive on a background thread, so badge and view updates are posted to the UI
	 * thread.
	 */
	public void refreshUi(boolean needRefreshCurrent) {
		runOnUiThread(new MainSwitchRunnable(this, needRefreshCurrent));
	}

	/**
	 * iskickEvent "1" also reloads the chat contact lists when there are unread messages.
	 * needRefreshCurrent re-checks the current tab's button and reloads its fragment.
	 */
	public void updateBadges(boolean needRefreshCurrent, String iskickEvent) {
		int unreadMsg = MessageNotifier.getInstance().getUnreadCount();
		int unreadList = MessageNotifier.getInstance().getUnreadListCount();
		int unreadMe = MessageNotifier.getInstance().getOrderUnreadTotal();
		if (unreadMsg > 0) {
			chatBadge.setVisibility(View.VISIBLE);
			if (iskickEvent.equals("1")) {
				if (MainTabFactory.getInstance().getChatServantFragment() != null) {
					MainTabFactory.getInstance().getChatServantFragment()
							.reloadContacts();
				}
				if (MainTabFactory.getInstance().getChatFragment() != null) {
					MainTabFactory.getInstance().getChatFragment()
							.reloadContacts();
				}
			}
		} else {
			chatBadge.setVisibility(View.GONE);
		}
		// The order badge is limited to UI type "2", the only type that shows the order tab.
		if (unreadList > 0
				&& UserSession.getInstance().getUserUi().equals("2")) {
			orderBadge.setVisibility(View.VISIBLE);
			if (MainTabFactory.getInstance().getOrderFragment() != null) {
				MainTabFactory.getInstance().getOrderFragment().reloadOrders();
			}

		} else {
			orderBadge.setVisibility(View.GONE);
		}
		if (unreadMe > 0) {
			meBadge.setVisibility(View.VISIBLE);
		} else {
			meBadge.setVisibility(View.GONE);
		}
		if (needRefreshCurrent) {
			if (currentTabId == R.id.main_find_Btn) {
				findTab.setChecked(true);
				if (!Prefs.getFlag("guide_find_servant")) {
					guideLayout.setVisibility(View.VISIBLE);
				}
			} else if (currentTabId == R.id.main_chat_Btn) {
				chatTab.setChecked(true);
				// Which fragment class the current tab holds depends on UI type, so the casts must
				// follow the same check.
				if (UserSession.getInstance().getUserUi().equals("2")) {
					((ServantChatFragment) MainTabFactory.getInstance()
							.getFragment(currentTabId)).reloadContacts();
				} else {
					if (!Prefs.getFlag("guide_find_servant")) {
						guideLayout.setVisibility(View.GONE);
					}

					((UserChatFragment) MainTabFactory.getInstance()
							.getFragment(currentTabId)).reloadContacts();
				}

			} else if (currentTabId == R.id.main_order_Btn) {
				orderTab.setChecked(true);
				((OrderListFragment) MainTabFactory.getInstance().getFragment(
						currentTabId)).reloadOrders();
			} else if (currentTabId == R.id.main_me_Btn) {
				meTab.setChecked(true);
				if (UserSession.getInstance().getUserUi().equals("2")) {
					((ServantMeFragment) MainTabFactory.getInstance()
							.getFragment(currentTabId)).refreshUserInfo();
				} else {
					if (!Prefs.getFlag("guide_find_servant")) {
						guideLayout.setVisibility(View.GONE);
					}

					((MeFragment) MainTabFactory.getInstance().getFragment(
							currentTabId)).refreshUserInfo();
				}
			}
		}
	}

}
