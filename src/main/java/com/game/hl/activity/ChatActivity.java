/*
 * Runs a one-to-one chat screen on the Easemob SDK: onCreate calls initViews to bind views,
 * emoticon pages, the gift grid and gift animations, then initChatSession, which opens the
 * conversation, attaches MessageAdapter and registers a broadcast receiver. Every outgoing text,
 * voice, image or question message follows the same path: build an EMMessage, tag it through
 * MessageNotifier, add it to the conversation, run checkChatReport, then refresh and scroll the
 * list. Incoming SDK events reach onEvent only between onResume and onStop, and
 * handleIncomingMessage updates the peer's ChatContact according to the message's integer "type"
 * attribute. Most buttons act only when the peer's user type is "2" or its talk state is set;
 * otherwise they hand off to PayManager.startPayment. The static instance and messagePosition
 * fields are shared with code outside this class.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.game.hl.R;
import com.game.hl.chat.AudioSettings;
import com.game.hl.chat.BannerPagerAdapter;
import com.game.hl.chat.MessageAdapter;
import com.game.hl.chat.SmileAdapter;
import com.game.hl.chatmore.ChatMoreFragment;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatReportResp;
import com.game.hl.entity.reponseBean.Issue;
import com.game.hl.entity.reponseBean.IssueLog;
import com.game.hl.entity.reponseBean.IssueVip;
import com.game.hl.entity.reponseBean.IssueVipLog;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.entity.reponseBean.SendGiftResp;
import com.game.hl.entity.requestBean.ChatReportReq;
import com.game.hl.entity.requestBean.SendGiftReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayManager;
import com.game.hl.messaging.UserData;
import com.game.hl.popup.ChatLookInfoPopup;
import com.game.hl.popup.LoverRedPacketPopup;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.ImageFileUtils;
import com.game.hl.utils.Prefs;
import com.game.hl.utils.SensitiveWordFilter;
import com.game.hl.view.normal.ExpandGridView;
import com.game.hl.view.normal.PasteEditText;
import com.game.hl.view.normal.PromptDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orm.query.Delete;
import com.orm.query.Select;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 聊天页面
 */

public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {
	/**
	 * Set to the running page in initChatSession. onDestroy clears it only while it still points
	 * at this page, so an older page being destroyed does not wipe a newer page's reference.
	 */
	public static ChatActivity instance = null;
	/**
	 * In the paste branch of onActivityResult (request 11), clipboard text that starts with this
	 * prefix has the prefix removed, and the rest is sent as an image file path.
	 */
	public static final String COPY_IMAGE = "EASEMOBIMG";
	/**
	 * initChatSession always sets chatType to this value; each send method marks a message
	 * GroupChat only when chatType equals CHATTYPE_GROUP.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	/**
	 * Static index of the message to resend. It is written through setMessagePosition and read by
	 * resendFailedMessage when onActivityResult receives one of the resend request codes.
	 */
	static int messagePosition;

	public RelativeLayout giftOutLayout;
	/**
	 * Screen-dim wake lock created in initChatSession; onPause releases it whenever it is held.
	 */
	PowerManager.WakeLock wakeLock;

	private ClipboardManager clipboard;

	private InputMethodManager inputMethodManager;
	private ViewPager emoticonPager;

	private FrameLayout moreContainer;
	RelativeLayout editTextLayout;
	private RelativeLayout removeContainer;

	ProgressBar loadMoreBar;
	boolean isLoading;
	boolean haveMoreData = true;

	ImageView emoticonsNormalIcon;
	ImageView emoticonsCheckedIcon;
	Button moreButton;
	private LinearLayout bottomBar;

	long lastTime;
	private String logTag = "ChatActivity";
	/**
	 * Event labels passed to CommonUtils.trackEvent when the truth-or-dare and private-game
	 * actions start.
	 */
	private String issueStartText = "点击真心话大冒险按钮";
	private String vipStartText = "点击私密游戏按钮";
	private RelativeLayout guideExplainLayout;
	private RelativeLayout guideTransparentLayout;

	/*----gift field ----*/
	DisplayImageOptions imageOptions;
	private GiftListAdapter giftAdapter;
	private LinearLayout secondLine;
	TextView wealthText;
	private GridView giftGrid;
	RelativeLayout giftAnimLayout;
	/**
	 * Created in initChatSession with GiftConfirmListener. sendRedPacket builds a new one with
	 * GiftConfirmAltListener only if this is still null.
	 */
	LoverRedPacketPopup redPacketController = null;
	private RelativeLayout upView;
	private ChatLookInfoPopup giftPanelController;
	private RefreshAdapterReceiver newMessageReceiver;
	/**
	 * True from showRedPacketAnimation until stopGiftAnimation. While it is true, back() and the
	 * back key stop the animation instead of closing the page.
	 */
	private boolean giftShowing = false;
	/**
	 * Passed to the VoiceRecorder in initViews, so recorder updates arrive through
	 * ChatFrameHandler on this page.
	 */
	private Handler voiceHandler = new ChatFrameHandler(this);
	private ImageView sendWordImage;
	ChatContact chatSession;
	View recordingContainer;//录音显示框
	ListView messageList;//聊天内容listview
	/**
	 * The nine recording animation frames loaded in initViews, in order.
	 */
	Drawable[] recordAnimFrames;
	ImageView micImage;
	View keyboardModeButton;//切换到键盘输入
	View sendButton;//发送按钮
	View pressToSpeakButton;//按住说话按钮
	private View voiceModeButton;//切换到录音
	LinearLayout buttonContainer;//录音，拍照，发图片按钮
	PasteEditText inputEdit; //发送的文本
	TextView recordingHint;
	private final int pageSize = 20;
	/**
	 * stopGiftAnimation resets this to 0 when the gift animation is torn down.
	 */
	int animStage = 0;
	private EMGroup group;
	private TextView nameText;//title显示的文本
	ImageView sendGiftImage; //送礼物显示的图片
	private TextView bottomChatText;
	public String chatTitle;
	/**
	 * Four separate handlers, one for each staged task that showRedPacketAnimation posts (at 100
	 * ms and 200 ms).
	 */
	Handler animHandler1 = new Handler();
	Handler animHandler2 = new Handler();
	Handler animHandler3 = new Handler();
	Handler animHandler4 = new Handler();
	LinearLayout expressionContainer;
	ChatMoreFragment moreFragment;
	/**
	 * Debounce for the payment prompt in onClick. For example, if a blocked click at 5000 ms
	 * starts a payment, a click at 5600 ms is ignored because 600 is not above 1000, while one at
	 * 6100 ms passes. Ignored clicks do not move this timestamp.
	 */
	private long lastClickMillis = 0L;
	private final int clickInterval = 1000;
	private FragmentManager fragmentManager;
	View moreView;
	int chatType;//聊天类型
	EMConversation conversation;//聊天会话
	private File cameraImageFile;
	TextView talkTextView;
	ImageView sendLove1;
	ImageView sendLove2;
	ImageView giftAnimBg;
	String chatUserId;//聊天对象的用户id
	public String playMsgId;//正在播放的语音消息id
	MessageAdapter messageAdapter;//适配器
	VoiceRecorder voiceRecorder;
	private ImageView giftButton;
	/**
	 * Initialised in initChatSession to the size of MessageNotifier's gift list for this peer, and
	 * replaced through setRecordedCount.
	 */
	private int recordedCount = 0;
	private List<String> expressionNames;//表情的字符串list
	/**
	 * Tracks whether ChatMoreFragment sits in more_container. handleMore, toggleEmotionPanel and
	 * onActivityResult (request 100) flip it together with the matching add or remove transaction,
	 * and hideKeyboard closes the fragment when this is set.
	 */
	boolean moreShown = false;
	/**
	 * When set, the back key dismisses giftPanelController, saves chat timer "0" on the contact
	 * and clears this flag.
	 */
	boolean guideShown = false;
	/**
	 * Caps question messages: sendIssueQuestion sends only while this is below 2, so the third
	 * call shows a prompt dialog instead.
	 */
	public int sendCount = 0;

	/*----Animation field ----*/
	Animation giftAnimIn1;
	/**
	 * Together with giftAnimIn1, these are the eight scale animations built in initGiftAnimations
	 * and cancelled together in stopGiftAnimation.
	 */
	Animation giftAnimIn2;
	Animation giftAnimGrow1;
	Animation giftAnimShrink;
	Animation giftAnimGrow2;
	Animation giftAnimUp;
	Animation giftAnimDown;
	Animation giftAnimGrow3;
	/**
	 * Each animation gets its own listener holding this page. initGiftAnimations attaches them,
	 * and they drive the next stage of the gift sequence.
	 */
	private ChatAnimationListener giftAnimListenerIn1 = new SlideOutAnimListener(this);
	private ChatAnimationListener giftAnimListenerIn2 = new SlideInAnimListener(this);
	private ChatAnimationListener giftAnimListenerGrow1 = new ChatInAnimationListener(this);
	private ChatAnimationListener giftAnimListenerShrink = new ChatOutAnimationListener(this);
	private ChatAnimationListener giftAnimListenerGrow2 = new ChatAnimationCounterListener(this);
	private ChatAnimationListener giftAnimListenerUp = new ChatAvatarInAnimationListener(this);
	private ChatAnimationListener giftAnimListenerDown = new ChatAvatarOutAnimationListener(this);
	private ChatAnimationListener giftAnimListenerGrow3 = new ChatAvatarRepeatAnimationListener(this);

	//发送设备信息
	private void sendDeviceDetails() {
		//创建透传消息
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
		//action1相当于key
		CmdMessageBody body = new CmdMessageBody("action1");
		//设置接受的用户
		message.setReceipt(chatUserId);
		//app语言+app版本号+用户手机的硬件信息
		message.setAttribute("deviceDetails",buildDeviceDetails());
		// The CMD message carries an "action1" body, is addressed to chatUserId and holds the
		// device text under the "deviceDetails" attribute. initChatSession calls this only when
		// the peer is the service account.
		message.addBody(body);
		Log.i("log","进入发送方法");
		// MessageSendCallback receives the SDK's result for this send.
		EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this));
	}
	//app语言+app版本号+用户手机的硬件信息
	private String buildDeviceDetails() {
		// Builds single-quoted key/value text from the locale language, app version name,
		// manufacturer, model and OS release. For example, the locale "en" gives
		// 'clientLanguage':'en'.
		String language = Locale.getDefault().getLanguage();
		String systemVersion =  Build.VERSION.RELEASE;
		String model = Build.MODEL;
		String manufacturer = Build.MANUFACTURER;
		// Stays null if getAppVersionName throws, and then the text holds null for clientVersion.
		String version = null;
		try {
			version = getAppVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "{'clientLanguage':'"+language+"','clientVersion':'"+version+"','manufacturer':'"+manufacturer+"','model':'"+model+"','systemVersion':'"+systemVersion+"'}";

	}
	/**
	 * Reads versionName for this package; flag 0 asks for no extra package details.
	 * NameNotFoundException is left for the caller to catch.
	 */
	private String getAppVersionName() throws PackageManager.NameNotFoundException {
		PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
		return info.versionName;
	}
	//刷新消息
	private void refreshMessagesOnUi() {
		// Skipped until initChatSession has created the adapter. runOnUiThread lets onEvent
		// request the refresh from any thread.
		if (messageAdapter != null) {
			runOnUiThread(new ChatMediaStopTask(this));
		}
	}
	//刷新已发送消息状态
	private void refreshDeliveryStateOnUi() {
		// Same guard as refreshMessagesOnUi, but it posts ChatMediaStartTask; it is used for
		// delivery acks, read acks and offline messages.
		if (messageAdapter != null) {
			runOnUiThread(new ChatMediaStartTask(this));
		}
	}

	/**
	 * Returns the locally stored Props rows whose type is "2", which become the gift grid items. A
	 * query failure is logged and yields an empty list, never null.
	 */
	private ArrayList<Props> loadGiftProps() {
		ArrayList<Props> giftProps = new ArrayList<Props>();

		try {
			List<Props> props = new Select().all().from(Props.class).where("type = ?","2").execute();
			for (Props pr : props) {
				giftProps.add(pr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return giftProps;
	}

	/**
	 * Needs the views and chatSession that initViews sets, so onCreate calls it second. It opens
	 * the conversation, wires the adapter, listeners and receiver, and starts the delayed reload.
	 */
	private void initChatSession() {
		instance = this;
		emoticonsNormalIcon.setOnClickListener(this);
		emoticonsCheckedIcon.setOnClickListener(this);
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Keeps the soft keyboard hidden when the page opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		wakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "info_girl_head_animation");
		chatType = CHATTYPE_SINGLE;
		try {

			if (chatType == CHATTYPE_SINGLE) {
				// Peer "1" and the service account lose removeContainer and get the contact flag.
				// Any other peer whose type is not "2" gets the gift button, plus the guide
				// overlay until Prefs "guide_chat" is set.
				if (chatUserId.equals("1") || chatUserId.equals(UserData.getInstance().serviceAccount)) {
					removeContainer.setVisibility(View.GONE);
					MessageNotifier.getInstance().setContactFlag(chatUserId,true);
				} else {
					if(!chatSession.getChatUserType().equals("2")){
						if(!Prefs.getBoolean("guide_chat")) {
							guideExplainLayout.setVisibility(View.VISIBLE);
							guideTransparentLayout.setVisibility(View.VISIBLE);
						}
						giftButton.setVisibility(View.VISIBLE);
					}
				}

				// Shows the alias when it is non-null and non-empty; otherwise it shows the
				// contact name.
				if(chatSession.byname != null && !chatSession.byname.equals("")){
					nameText.setText(chatSession.byname);
				} else {
					nameText.setText(chatSession.name);
				}

				updateBottomBar();

				recordedCount = MessageNotifier.getInstance().loadGifts(chatUserId).size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// resetUnreadMsgCount must run after the conversation is fetched.
		conversation = EMChatManager.getInstance().getConversation(chatUserId);
		//重置会话的没有读的新消息，这样当用户刷新会话时候，界面上的未读消息书会清0.
		conversation.resetUnreadMsgCount();
		messageAdapter = new MessageAdapter(ChatActivity.this, chatUserId);
		// 显示消息
		messageList.setAdapter(messageAdapter);
		messageList.setOnScrollListener(new MessageListScrollListener(this));
		// Jumps to the newest message; an empty list is left alone.
		int count = messageList.getCount();
		if (count > 0) {
			messageList.setSelection(count - 1);
		}

		giftPanelController.setListener(new ChatPhotoDialogCallback(this));
		redPacketController = new LoverRedPacketPopup(mContext, new GiftConfirmListener(this));

		//对listview添加触碰监听
		messageList.setOnTouchListener(new ChatTouchListener(this));
		//注册一个接受消息的BroadcastReceiver

		newMessageReceiver = new RefreshAdapterReceiver(this);
		// Listens for the SDK's new-message broadcast and the custom "REFRESH_ADAPTER_ACTION".
		// Priority 5 orders this receiver among ordered-broadcast receivers. onDestroy unregisters
		// it.
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(5);
		//增加一个Action
		intentFilter.addAction("REFRESH_ADAPTER_ACTION");

		//把刷新监听注册给此Activity
		registerReceiver(newMessageReceiver, intentFilter);

		// If the intent names a message to forward, it is re-sent into this chat at once through
		// forwardMessage.
		String forward_msg_id = getIntent().getStringExtra("forward_msg_id");
		if (forward_msg_id != null) {
			// 显示发送要转发的消息
			forwardMessage(forward_msg_id);
		}
		//发送设备信息
		if (chatUserId.equals(UserData.getInstance().serviceAccount)){
			sendDeviceDetails();
		}
		guideTransparentLayout.setOnClickListener(new ChatToggleListener(this));

		// ChatReloadTask runs one second after setup.
		new Handler().postDelayed(new ChatReloadTask(this), 1000L);
	}

	/**
	 * Acts only while the overlay is visible. It saves "guide_chat" so initChatSession never shows
	 * the guide again.
	 */
	final void hideGuide(){
		if(guideTransparentLayout.getVisibility()==View.VISIBLE){
			guideTransparentLayout.setVisibility(View.GONE);
			guideExplainLayout.setVisibility(View.GONE);
			Prefs.putBoolean("guide_chat",true);
		}
	}

	/**
	 * Starts PayManager's payment flow for this peer; ChatContinueGlobalToastCallback handles the
	 * outcome.
	 */
	final void checkAllowedToChat() {
		PayManager.getInstance().startPayment(chatUserId, new ChatContinueGlobalToastCallback(this));
	}

	/**
	 * Peer "1" and the service account get a refusal toast. For anyone else, ChatPanelRefreshTask
	 * runs after 500 ms, and the popup is created first if missing.
	 */
	private void sendRedPacket() {
		if (chatUserId.equals("1")) {
			CommonUtils.showToastRes(this, R.string.can_no_send_to_hl);
		} else if (chatUserId.equals(UserData.getInstance().serviceAccount)) {
			CommonUtils.showToastRes(this, R.string.can_no_send_to_hlkf);
		} else {
			if (redPacketController == null) {
				redPacketController = new LoverRedPacketPopup(mContext, new GiftConfirmAltListener(this));
			}
			new Handler().postDelayed(new ChatPanelRefreshTask(this), 500L);
		}
	}

	/**
	 * Sends a random private-game question the current user has not yet sent to this peer. A peer
	 * whose type is not "2" also requires member state "1": an empty or null state gives a toast,
	 * and any other state opens RechargeActivity. When neither type "2" nor talk state holds, it
	 * starts payment instead.
	 */
	private void sendGameMi() {
		CommonUtils.trackEvent(this, vipStartText);

		//判断是不是第一条消息

		if(chatSession.getChatUserType().equals("2") || chatSession.talkState ||
				chatSession.getChatUserType().equals("2")) {

			if(!chatSession.getChatUserType().equals("2")) {

				// Checks the empty string first. An empty or null member state means the VIP info
				// is not loaded, so nothing is sent.
				if ("".equals(UserSession.getInstance().getMemberState()) || UserSession.getInstance().getMemberState() == null) {
					Toast.makeText(this, R.string.no_get_vipinfo, Toast.LENGTH_SHORT).show();
					return;
				}

				if (!UserSession.getInstance().getMemberState().equals("1")) {
					Toast.makeText(this, R.string.is_not_vip, Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setClass(this, RechargeActivity.class);
					startActivity(intent);
					return;
				}
			}

			// This random row only tests that the IssueVip table is not empty; the question
			// actually sent is chosen below.
			IssueVip vipss = (IssueVip)new Select().from(IssueVip.class).orderBy("RANDOM()").executeSingle();

			if (vipss==null){
				Toast.makeText(this, R.string.no_get_issue, Toast.LENGTH_SHORT).show();
			} else {
				List<String> cons = loadIssueVipIds();
				List<String> logcons = loadIssueVipLogIds();

				if (logcons != null) {
					// Example: ids [a,b,c] with logged [a] leaves [b,c], and one of them is picked
					// at random. With all three logged the sizes are equal, so this pair's log is
					// cleared and any question can be drawn again.
					if(cons.size() > logcons.size()){
						cons.removeAll(logcons);
						// Math.random() is below 1, so the index falls in 0 to size-1; for
						// example, size 2 gives index 0 or 1.
						String rand = cons.get((int)(Math.random() * cons.size()));
						IssueVip issueVip = (IssueVip)new Select().from(IssueVip.class).where("tid = ?",rand).executeSingle();
						String question = "我们来玩私密游戏吧: \n";

						sendIssueQuestion(question + issueVip.question,issueVip.tid,issueVip.type);
					} else {
						clearIssueVipLog();

						IssueVip issueVip = (IssueVip)new Select().from(IssueVip.class).orderBy("RANDOM()").executeSingle();
						String question = "我们来玩私密游戏吧: \n";
						sendIssueQuestion(question +  issueVip.question,issueVip.tid,issueVip.type);
					}
				} else {
					IssueVip issueVip = (IssueVip)new Select().from(IssueVip.class).orderBy("RANDOM()").executeSingle();
					String question = "我们来玩私密游戏吧: \n";
					sendIssueQuestion(question + issueVip.question,issueVip.tid,issueVip.type);
				}
			}
		} else {
			// ChatContinueFinishCallback handles the payment outcome.
			PayManager.getInstance().startPayment(chatUserId,new ChatContinueFinishCallback(this));
		}
	}

	/**
	 * Puts the message at the shared messagePosition back to CREATE status, refreshes the adapter
	 * and scrolls to that row.
	 */
	private void resendFailedMessage() {
		EMMessage msg = conversation.getMessage(messagePosition);
		msg.status = EMMessage.Status.CREATE;
		messageAdapter.refreshMessages();
		messageList.setSelection(messagePosition);
	}
	final void hideKeyboard() {
		// Hides the IME only if the window's soft input mode is not already hidden and some view
		// has focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Also closes the more fragment. handleMore runs hideGuide as well, so the guide overlay
		// goes too.
		if (moreShown) {
			handleMore(null);
		}
	}

	/**
	 * Must run before initChatSession, because it reads the "userId" extra and loads chatSession
	 * from MessageNotifier, and both are used there.
	 */
	protected void initViews() {
		// Sends the page-entry tracking event only on the first visit, then saves the flag so it
		// is not sent again.
		if(!Prefs.getBoolean("jinruliaotian")) {
			CommonUtils.trackEvent(this, "进入聊天页面 统计");
			Prefs.putBoolean("jinruliaotian", true);
		}
		chatUserId = getIntent().getStringExtra("userId");
		chatSession = MessageNotifier.getInstance().getContact(chatUserId);
		// PayManager receives this page as its context before any payment flow can start.
		PayManager.getInstance().setContext(this);

		upView = (RelativeLayout) findViewById(R.id.upView);

		talkTextView = (TextView)findViewById(R.id.tvTalk);
		bottomChatText = (TextView) findViewById(R.id.bar_bottom_chat_tv);
		moreContainer = (FrameLayout)findViewById(R.id.more_container);
		fragmentManager = getSupportFragmentManager();
		recordingContainer = findViewById(R.id.recording_container);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		nameText = (TextView)findViewById(R.id.name);

		messageList = (ListView) findViewById(R.id.list);
		inputEdit = (PasteEditText) findViewById(R.id.et_sendmessage);
		keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
		//输送栏
		editTextLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
		voiceModeButton = findViewById(R.id.btn_set_mode_voice);
		sendButton = findViewById(R.id.btn_send);
		pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
		emoticonPager = (ViewPager) findViewById(R.id.vPager);
		expressionContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
		bottomBar = (LinearLayout)findViewById(R.id.bar_bottom_chat);
		emoticonsNormalIcon = (ImageView) findViewById(R.id.iv_emoticons_normal);
		emoticonsCheckedIcon = (ImageView) findViewById(R.id.iv_emoticons_checked);
		giftButton = (ImageView)findViewById(R.id.middle_send_gift_btn) ;
		loadMoreBar = (ProgressBar) findViewById(R.id.pb_load_more);
		moreButton = (Button) findViewById(R.id.btn_more);
		emoticonsNormalIcon.setVisibility(View.VISIBLE);
		emoticonsCheckedIcon.setVisibility(View.GONE);
		moreView = findViewById(R.id.more);
		removeContainer = (RelativeLayout) findViewById(R.id.container_remove);
		guideExplainLayout = (RelativeLayout) findViewById(R.id.chat_guide_explain_layout);
		guideTransparentLayout = (RelativeLayout) findViewById(R.id.chat_guide_explain_transparent_layout);
		giftOutLayout = (RelativeLayout) findViewById(R.id.gift_out_layout);

		wealthText = (TextView)findViewById(R.id.user_wealth);
		secondLine = (LinearLayout)findViewById(R.id.second_line);
		giftGrid = (GridView)findViewById(R.id.gift_grid);

		editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);

		// Finds the gift animation views and builds the eight animations before the popup
		// controller is created.
		initGiftAnimations();
		giftPanelController = new ChatLookInfoPopup(mContext,upView);
		// Shared display options: the icon is the placeholder and empty-URI image, and results are
		// cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
		imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon)
				.showImageForEmptyUri(R.drawable.icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE)
				.build();

		View top = findViewById(R.id.top_bar);

		top.setOnClickListener(new ChatListDoubleTapListener(this));
		//录音动画资源
		recordAnimFrames = new Drawable[] {getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09), };



		// The 100 names "ee_1" to "ee_100" fill five pages of 20 in createExpressionPage.
		expressionNames = buildEmoticonList(100);
		List<View> expressionViews = new ArrayList<View>();

		View expressionView1 = createExpressionPage(1);
		View expressionView2 = createExpressionPage(2);
		View expressionView3 = createExpressionPage(3);
		View expressionView4 = createExpressionPage(4);
		View expressionView5 = createExpressionPage(5);

		expressionViews.add(expressionView1);
		expressionViews.add(expressionView2);
		expressionViews.add(expressionView3);
		expressionViews.add(expressionView4);
		expressionViews.add(expressionView5);

		BannerPagerAdapter emoticonAdapter = new BannerPagerAdapter(
				expressionViews);
		emoticonPager.setAdapter(emoticonAdapter);

		editTextLayout.requestFocus();
		// The recorder reports back through voiceHandler.
		voiceRecorder = new VoiceRecorder(voiceHandler);


		//按住说话
		VoiceTouchListener voiceT = new VoiceTouchListener(this);
		pressToSpeakButton.setOnTouchListener(voiceT);
		inputEdit.setOnFocusChangeListener(new InputBarFocusListener(this));
		inputEdit.setOnClickListener(new InputBarResetListener(this));

		// 监听文字框
		inputEdit.addTextChangedListener(new InputTextWatcher(this));

		// Only peers whose type is not "2" see the wealth line and the gift grid, and the grid is
		// filled from loadGiftProps.
		if(!chatSession.getChatUserType().equals("2")){
			wealthText.setText("余额：" + UserSession.getInstance().getWealth() + "真心");
			secondLine.setVisibility(View.VISIBLE);

			giftAdapter = new GiftListAdapter(this);
			giftGrid.setAdapter(giftAdapter);
			giftAdapter.items = loadGiftProps();
			giftAdapter.notifyDataSetChanged();
		} else {
			secondLine.setVisibility(View.GONE);
		}

		giftOutLayout.setOnClickListener(new HideViewClickListener(this));
		bottomChatText.setOnClickListener(new ShowPanelClickListener(this));
	}

	/**
	 * Replays a result into onActivityResult as RESULT_OK, so other components can trigger the
	 * same branches.
	 */
	public void handleResultCode(int requestCode, Intent data) {
		onActivityResult(requestCode, RESULT_OK, data);
	}
	/**
	 * Refuses peer "1" and the service account with a toast. Otherwise it shows the progress HUD
	 * and posts SendGiftReq with the gift's id; SendGiftResultListener gets the Props back with
	 * the reply.
	 */
	public void sendGift(Props props) {
		if (chatUserId.equals("1")) {
			CommonUtils.showToastRes(this, R.string.can_no_send_to_hl);
		} else if (chatUserId.equals(UserData.getInstance().serviceAccount)) {
			CommonUtils.showToastRes(this, R.string.can_no_send_to_hlkf);
		} else {
			this.showProgressHUD("");
			RequestHelper.getInstance().send(ChatActivity.this, new SendGiftReq(chatUserId, props.id), SendGiftResp.class, new SendGiftResultListener(this, props));
		}
	}
	public void sendText(String content) {
		// Only content with a non-whitespace character runs through the level-2 sensitive word
		// filter, which masks matches with "*". The send check below tests the raw length, so only
		// empty content is dropped.
		if (content.replaceAll("\\s*", "").length() > 0) {
			if(SensitiveWordFilter.getInstance().containsSensitiveWords(content,2)){
				content = SensitiveWordFilter.getInstance().replaceSensitiveWords(content,2,"*");
			}
		}

		if (content.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			// 设置消息body
			if (chatType == CHATTYPE_GROUP)
				message.setChatType(EMMessage.ChatType.GroupChat);

			TextMessageBody txtBody = new TextMessageBody(content);
			message.addBody(txtBody);
			message.setReceipt(chatUserId);

			// Order attributes are set before the message is added to the conversation.
			MessageNotifier.getInstance().fillOrderAttributes(message);

			conversation.addMessage(message);
			// After the add, the chat report check runs, the list refreshes and jumps to the end,
			// and the input is cleared; setResult(RESULT_OK) tells the caller something was sent.
			checkChatReport();
			messageAdapter.refreshMessages();
			messageList.setSelection(messageList.getCount() - 1);
			inputEdit.setText("");
			setResult(RESULT_OK);

		}
	}

	/**
	 * Returns the names "ee_1" through "ee_size"; for example, size 3 gives [ee_1, ee_2, ee_3],
	 * and size 0 gives an empty list.
	 */
	public List<String> buildEmoticonList(int size) {
		//初始化表情的string list
		List<String> names = new ArrayList<String>();
		for(int i=1;i<=size;i++){
			names.add("ee_" + i);
		}
		return names;
	}

	/**
	 * Acts only for peers of type "1": the bar is hidden while the talk state is set and shown
	 * otherwise. Other types keep their current visibility.
	 */
	public void updateBottomBar() {
		if(chatSession.getChatUserType().equals("1")){
			if(chatSession.isTalkState()){
				bottomBar.setVisibility(View.GONE);
			} else {
				bottomBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Text messages are re-sent through sendText. Images are re-sent from their local file, or
	 * from the thumbnail path when the full file is gone. An image with no local path, and any
	 * other message type, is skipped.
	 */
	protected void forwardMessage(String forward_msg_id) {
		EMMessage forwardMsg = EMChatManager.getInstance().getMessage(forward_msg_id);
		EMMessage.Type type = forwardMsg.getType();
		switch (type) {
		case TXT:
			sendText(((TextMessageBody) forwardMsg.getBody()).getMessage());
			break;
		case IMAGE:
			String filePath = ((ImageMessageBody) forwardMsg.getBody()).getLocalUrl();
			if (filePath != null) {
				File file = new File(filePath);

				if (!file.exists()) {
					// 不存在大图发送缩略图
					filePath = ImageFileUtils.getThumbnailPath(filePath);
				}
				sendImageFile(filePath);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Priority order: hide the gift panel, else stop the gift animation, else close the page.
	 */
	@Override
	public void back(View view) {
		if(giftOutLayout.getVisibility() == View.VISIBLE) {
			giftOutLayout.setVisibility(View.INVISIBLE);
		}else if(giftShowing) {
			stopGiftAnimation();
		}else {
			finish();
		}
	}

	/**
	 * Same flow as sendGameMi with the Issue and IssueLog tables, but with no membership check;
	 * ChatContinueToastCallback handles the payment branch.
	 */
	public void sendGameTalk() {
		CommonUtils.trackEvent(this, issueStartText);

		//判断是不是第一条消息
		if(chatSession.getChatUserType().equals("2") || chatSession.talkState ||
				chatSession.getChatUserType().equals("2")) {
			Issue issues = (Issue)new Select().from(Issue.class).orderBy("RANDOM()").executeSingle();

			if (issues==null){
				Toast.makeText(this, R.string.no_get_issue, Toast.LENGTH_SHORT).show();
			} else {
				List<String> cons = loadIssueIds();
				List<String> logcons = loadIssueLogIds();

				if (logcons != null) {
					if(cons.size() > logcons.size()){
						cons.removeAll(logcons);
						String rand = cons.get((int)(Math.random() * cons.size()));
						Issue issue = (Issue)new Select().from(Issue.class).where("tid = ?",rand).executeSingle();
						String question = "我们来玩真心话大冒险吧: \n";

						sendIssueQuestion(question + issue.question,issue.tid,issue.type);
					} else {
						clearIssueLog();

						Issue issue = (Issue)new Select().from(Issue.class).orderBy("RANDOM()").executeSingle();
						String question = "我们来玩真心话大冒险吧: \n";
						sendIssueQuestion(question +  issue.question,issue.tid,issue.type);
					}
				} else {
					Issue issue = (Issue)new Select().from(Issue.class).orderBy("RANDOM()").executeSingle();
					String question = "我们来玩真心话大冒险吧: \n";
					sendIssueQuestion(question + issue.question,issue.tid,issue.type);
				}
			}
		} else {
			PayManager.getInstance().startPayment(chatUserId,new ChatContinueToastCallback(this));
		}
	}

	public void setRecordedCount(int recordedCount) {
		this.recordedCount = recordedCount;
	}

	public int getRecordedCount() {
		return this.recordedCount;
	}
	/**
	 * The argument is a local file path, decoded and enlarged 1.2 times by scaleBitmap. The four
	 * stages are posted in pairs at 100 ms and 200 ms, and a tap on the animation layout goes to
	 * ToggleClickListener.
	 */
	public void showRedPacketAnimation(String giftUrl) {
		giftShowing = true;
		Bitmap bitmap = scaleBitmap(giftUrl);
		sendGiftImage.setImageBitmap(bitmap);//初始化礼物图标

		animHandler2.postDelayed(new ShowInputPanelTask(this), 100L);

		animHandler1.postDelayed(new ShowCounterAnimTask(this), 100L);

		animHandler3.postDelayed(new ShowHintAnimTask(this), 200L);

		animHandler4.postDelayed(new ShowBannerAnimTask(this), 200L);

		giftAnimLayout.setOnClickListener(new ToggleClickListener(this));
	}

	public List<String> loadIssueIds() {
		List<String> ids = new ArrayList<String>();
		// This query sits outside the try, so a query failure reaches the caller. Only the copy
		// loop is guarded.
		List<Issue> cons = new Select().from(Issue.class).execute();

		try {
			for (Issue con : cons) {
				ids.add(con.getTId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ids;
	}

	public List<String> loadIssueVipIds() {
		List<String> ids = new ArrayList<String>();
		List<IssueVip> cons = new Select().from(IssueVip.class).execute();

		try {
			for (IssueVip con : cons) {
				ids.add(con.getTId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ids;
	}

	// 点击文字输入框
	public void editClick(View v) {
		// Scrolls to the newest message and, if the more view is open, closes it and restores the
		// plain emoticon icon.
		messageList.setSelection(messageList.getCount() - 1);
		if (moreView.getVisibility() == View.VISIBLE) {
			moreView.setVisibility(View.GONE);
			emoticonsNormalIcon.setVisibility(View.VISIBLE);
			emoticonsCheckedIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Lists the question ids already sent in this pair, matching both the peer id and the current
	 * user's id.
	 */
	public List<String> loadIssueLogIds() {
		List<String> ids = new ArrayList<String>();
		List<IssueLog> cons = new Select().from(IssueLog.class).where("uid = ?",chatUserId).and("mineid = ?",UserSession.getInstance().getUserId()).execute();

		try {
			for (IssueLog con : cons) {
				ids.add(con.getIssue_id());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ids;
	}

	/**
	 * The VIP counterpart of loadIssueLogIds, with the same pair filter on IssueVipLog.
	 */
	public List<String> loadIssueVipLogIds() {
		List<String> ids = new ArrayList<String>();
		List<IssueVipLog> cons = new Select().from(IssueVipLog.class).where("uid = ?",chatUserId).and("mineid = ?",UserSession.getInstance().getUserId()).execute();

		try {
			for (IssueVipLog con : cons) {
				ids.add(con.getIssue_id());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ids;
	}

	/**
	 * Deletes only this pair's log rows, so the question pool resets for this peer alone.
	 */
	public void clearIssueLog() {
		try{
			new Delete().from(IssueLog.class).where("uid = ?",chatUserId).and("mineid = ?",UserSession.getInstance().getUserId()).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//显示或隐藏更多面板
	public void handleMore(View view) {

		// The first tap opens a new ChatMoreFragment. If the gift panel is showing, that tap only
		// hides the panel. A tap while the fragment is shown removes it.
		try{
			hideGuide();
			if(moreShown) {
				moreShown = false;
				fragmentManager.beginTransaction().remove(this.moreFragment).commit();
			}else {
				if(giftOutLayout.getVisibility() == View.VISIBLE) {
					giftOutLayout.setVisibility(View.INVISIBLE);
				}else {
					moreShown = true;
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					moreFragment = ChatMoreFragment.getInstance(chatUserId,chatSession.name);
					transaction.replace(R.id.more_container, moreFragment);
					transaction.commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearIssueVipLog() {
		try{
			new Delete().from(IssueVipLog.class).where("uid = ?",chatUserId).and("mineid = ?",UserSession.getInstance().getUserId()).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//显示礼物列表
	public void showGiftPanel() {
		giftOutLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the user info popup only for ordinary peers whose chat timer is "1". The CMD message
	 * handler in onEvent sets that timer.
	 */
	public void showAutoGreeting() {

		if(!chatUserId.equals("1") && !chatUserId.equals(UserData.getInstance().serviceAccount)
				&& chatSession.getChatTimer().equals("1")) {
			giftPanelController.showUserInfo(chatUserId);
		}
	}

	//拍照获取图片
	public void takePhoto() {
		// The capture file is named from the user id plus the current millis; for example, user
		// "42" at 123 ms gives "42123.jpg". Its parent directories are created first, and request
		// code 18 brings the result back to onActivityResult.
		if (CommonUtils.isSdCardMounted()) {
			cameraImageFile = new File(PathUtil.getInstance().getImagePath(),
					UserSession.getInstance().getUserId() + System.currentTimeMillis() + ".jpg");
			cameraImageFile.getParentFile().mkdirs();
			startActivityForResult(
					new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(cameraImageFile)), 18);
		} else {
			String st = getResources().getString(R.string.sd_card_does_not_exist);
			Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
		}
	}
	//选择图片
	public void pickImage() {
		// Below API 19 it uses GET_CONTENT limited to images; from API 19 it uses PICK on external
		// images. Both use request code 19.
		Intent intent;
		//根据sdk版本选择不同的intent
		if (android.os.Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 19);
	}
	public void more(View view) {
		// When hidden, it hides the keyboard and opens the panel showing the buttons. When open
		// with emoticons showing, it switches back to the buttons. Otherwise it closes the panel.
		if (moreView.getVisibility() == View.GONE) {
			System.out.println("more gone");
			hideKeyboard();
			moreView.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.VISIBLE);
			expressionContainer.setVisibility(View.GONE);
		} else {
			if (expressionContainer.getVisibility() == View.VISIBLE) {
				expressionContainer.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.VISIBLE);
				emoticonsNormalIcon.setVisibility(View.VISIBLE);
				emoticonsCheckedIcon.setVisibility(View.GONE);
			} else {
				moreView.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Toggles ChatMoreFragment just as handleMore does, but does not hide the guide overlay.
	 */
	public void toggleEmotionPanel() {
		try{
			if(moreShown) {
				moreShown = false;
				fragmentManager.beginTransaction().remove(this.moreFragment).commit();
			}else {
				if(giftOutLayout.getVisibility() == View.VISIBLE) {
					giftOutLayout.setVisibility(View.INVISIBLE);
				}else {
					moreShown = true;
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					moreFragment = ChatMoreFragment.getInstance(chatUserId,chatSession.name);

					transaction.replace(R.id.more_container, moreFragment);
					transaction.commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getChatUserId() {
		return chatUserId;
	}
	/*发送语音消息*/
	final void sendVoiceFile(String path,String filename,String length,boolean isResend) {
		// A missing file returns silently. A non-numeric length throws inside the try before
		// anything is added, so nothing is sent.
		if (!(new File(path).exists())) {
			return;
		}
		try {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
			// 设置消息body
			if (chatType == CHATTYPE_GROUP)
				message.setChatType(EMMessage.ChatType.GroupChat);
			message.setReceipt(chatUserId);
			int len = Integer.parseInt(length);
			VoiceMessageBody body = new VoiceMessageBody(new File(path), len);
			message.addBody(body);

			MessageNotifier.getInstance().fillOrderAttributes(message);
			// Unlike sendText, the chat report check here runs before the message is added.
			checkChatReport();

			conversation.addMessage(message);

			messageAdapter.refreshMessages();
			messageList.setSelection(messageList.getCount() - 1);
			setResult(RESULT_OK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Pages 1 to 4 take 20 names each. Page 5 takes index 80 to the end, which is 20 names when
	 * there are 100. A delete key is appended to every page, giving 21 cells. Any other page
	 * number gets only the delete key.
	 */
	private View createExpressionPage(int page) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> subList = new ArrayList<String>();
		if (page == 1) {
			subList.addAll(expressionNames.subList(0, 20));
		} else if (page == 2) {
			subList.addAll(expressionNames.subList(20, 40));
		} else if (page == 3) {
			subList.addAll(expressionNames.subList(40, 60));
		} else if (page == 4) {
			subList.addAll(expressionNames.subList(60, 80));
		} else if (page == 5) {
			subList.addAll(expressionNames.subList(80, expressionNames.size()));
		}

		subList.add("delete_expression");
		SmileAdapter gridview = new SmileAdapter(ChatActivity.this, 1, subList);
		gv.setAdapter(gridview);
		gv.setOnItemClickListener(new SmileItemClickListener(this,gridview));
		return view;
	}

	/**
	 * Sets the adapter on the list again before refreshing. The path is not checked for existence
	 * here.
	 */
	private void sendImageFile(String imagePath) {
		String toChatUsername = chatUserId;
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		if (chatType == CHATTYPE_GROUP)
			message.setChatType(EMMessage.ChatType.GroupChat);
		message.setReceipt(toChatUsername);
		MessageNotifier.getInstance().fillOrderAttributes(message);

		ImageMessageBody body = new ImageMessageBody(new File(imagePath));

		message.addBody(body);
		conversation.addMessage(message);
		checkChatReport();

		messageList.setAdapter(messageAdapter);
		messageAdapter.refreshMessages();
		messageList.setSelection(messageList.getCount() - 1);
		setResult(RESULT_OK);
	}

	/**
	 * Same flow as sendImageFile, but it fills gift attributes instead of order attributes.
	 */
	final void sendPendingImage(String path) {
		String toChatUsername = chatUserId;
		//创建图片消息
		EMMessage pendingMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		// 如果是群聊，设置chattype,默认是单聊
		if (chatType == CHATTYPE_GROUP)
			pendingMessage.setChatType(EMMessage.ChatType.GroupChat);
		//设置接收人的环信id
		pendingMessage.setReceipt(toChatUsername);

		MessageNotifier.getInstance().fillGiftAttributes(pendingMessage);

		ImageMessageBody body = new ImageMessageBody(new File(path));

		pendingMessage.addBody(body);

		//添加到会话
		conversation.addMessage(pendingMessage);
		checkChatReport();
		//通知adapter数据变化
		messageList.setAdapter(messageAdapter);
		messageAdapter.refreshMessages();
		messageList.setSelection(messageList.getCount() - 1);
		setResult(RESULT_OK);
	}
	// 拉入黑名单
	private void addToBlacklist(String username) {
		// The second argument false is passed to addUserToBlackList. A toast reports success, or
		// failure when EaseMobException is thrown.
		String success = getResources().getString(R.string.Move_into_blacklist_success);
		String failure = getResources().getString(R.string.Move_into_blacklist_failure);
		try {
			EMContactManager.getInstance().addUserToBlackList(username, false);
			Toast.makeText(getApplicationContext(), success, Toast.LENGTH_SHORT).show();
		} catch (EaseMobException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), failure, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Example: a 100x80 image becomes 120x96 with filtering. If the file cannot be decoded, the
	 * resulting exception is caught and null is returned.
	 */
	private Bitmap scaleBitmap(String filePath) {
		Bitmap bm = BitmapFactory.decodeFile(filePath);
		Bitmap bm2 = null;
		try {
			Matrix m = new Matrix();
			m.postScale(1.2f, 1.2f);
			bm2 = Bitmap.createBitmap(bm, 0, 0,bm.getWidth(), bm.getHeight(), m, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm2;
	}

	/**
	 * Switches to text mode. The more button shows while the input is empty, and the send button
	 * shows once it has text.
	 */
	public void setModeKeyboard(View v) {
		//切换为文字输入模式界面
		editTextLayout.setVisibility(View.VISIBLE);
		moreView.setVisibility(View.GONE);
		v.setVisibility(View.GONE);
		//显示录音按钮
		voiceModeButton.setVisibility(View.VISIBLE);
		inputEdit.requestFocus();
		//录音按钮停用
		pressToSpeakButton.setVisibility(View.GONE);
		if (TextUtils.isEmpty(inputEdit.getText())) {
			moreButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
		/*输入法*/
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEdit, 0);
	}

	//设置录音模式
	public void setModeVoice(View v) {
		// Voice mode is allowed under the same peer check as onClick. Otherwise it only starts
		// payment with ChatContinueCallback.
		hideKeyboard();
		if (chatSession.getChatUserType().equals("2") || chatSession.talkState ||
				chatSession.getChatUserType().equals("2")){
			editTextLayout.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			// 显示键盘图标
			keyboardModeButton.setVisibility(View.VISIBLE);
			//发送按钮隐藏
			sendButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
			//按住说话按钮开启
			pressToSpeakButton.setVisibility(View.VISIBLE);
			//表情的按钮开启
			emoticonsNormalIcon.setVisibility(View.VISIBLE);
			emoticonsCheckedIcon.setVisibility(View.GONE);
			buttonContainer.setVisibility(View.VISIBLE);
			//表情栏消失
			expressionContainer.setVisibility(View.GONE);
		}else{
			PayManager.getInstance().startPayment(chatUserId,new ChatContinueCallback(this));
		}
	}

	/**
	 * Result code 7 closes the page with RESULT_OK whatever the request. Request 1010 with result
	 * 1 passes result 1 up. Request 100 with result 1 updates the title and toggles the more
	 * fragment. RESULT_OK then dispatches on the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 7) {
			setResult(RESULT_OK);
			finish();
		}else if(requestCode == 1010 && resultCode == 1) {
			setResult(1, new Intent());
			finish();
		} else {
			if(requestCode == 100 && resultCode == 1) {
				String alterName = data.getStringExtra("byname");
				if(alterName == null || !alterName.equals("")) {
					nameText.setText(alterName);
				}
				if(moreShown) {
					moreShown = false;
					fragmentManager.beginTransaction().remove(moreFragment).commit();
				}else {
					moreShown = true;
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					moreFragment = ChatMoreFragment.getInstance(chatUserId,chatSession.name);
					transaction.replace(R.id.more_container, moreFragment);
					transaction.commit();
				}
			}
			if (resultCode == RESULT_OK) {
				if (requestCode == 2) {
					// 清空会话
					EMChatManager.getInstance().clearConversation(chatUserId);
					messageAdapter.refreshMessages();
				} else if (requestCode == 18) { // 发送照片
					if (cameraImageFile != null && cameraImageFile.exists())
						sendImageFile(cameraImageFile.getAbsolutePath());
				} else if (requestCode != 5 && requestCode != 6 && requestCode != 7 && requestCode != 8
						&& requestCode != 14 && requestCode != 10) {
					if (requestCode == 11) { // 粘贴

						if (!TextUtils.isEmpty(clipboard.getText())) {
							String pasteText = clipboard.getText().toString();
							if (pasteText.startsWith(COPY_IMAGE)) {

								// 把图片前缀去掉，还原成正常的path
								sendImageFile(pasteText.replace(COPY_IMAGE, ""));
							}

						}
					} else if (requestCode == 25) {//拉黑处理
						int position = data.getIntExtra("position", -1);
						EMMessage deleteMsg = messageAdapter.getMessage2(position);
						String username = deleteMsg.getFrom();
						addToBlacklist(username);//黑名单逻辑处理
					} else if (requestCode == 19) { // 发送本地图片
						if (data != null) {
							Uri selectedImage = data.getData();
							if (selectedImage != null) {
								handlePickedImage(selectedImage);
							}
						}
					} else if (conversation.getMsgCount() > 0) {
						messageAdapter.refreshMessages();
						setResult(RESULT_OK);
					} else if (requestCode == 21) {
						messageAdapter.refreshMessages();
					}
				} else {
					// 重发消息
					resendFailedMessage();
				}
			}
		}
	}

	/**
	 * Reads the file path from the DATA column. A missing column, an empty cursor, or the text
	 * "null" shows a centred toast. With no cursor at all, the URI's own path is used if that file
	 * exists.
	 */
	private void handlePickedImage(Uri selectedImage) {
		Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
		String st8 = getResources().getString(R.string.cant_find_pictures);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			String picturePath = null;
			if (cursor.moveToFirst() && columnIndex >= 0) {
				picturePath = cursor.getString(columnIndex);
			}
			cursor.close();
			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			sendImageFile(picturePath);
		} else {
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;

			}
			sendImageFile(file.getAbsolutePath());
		}

	}

	/**
	 * With the more view open, back hides the gift panel (or resets the emoticon icons) and closes
	 * the more view, and the page stays. Otherwise the default back runs.
	 */
	@Override
	public void onBackPressed() {
		if (moreView.getVisibility() == View.VISIBLE) {
			if(giftOutLayout.getVisibility() == View.VISIBLE)
			    giftOutLayout.setVisibility(View.INVISIBLE);
			else {
				emoticonsNormalIcon.setVisibility(View.VISIBLE);
				emoticonsCheckedIcon.setVisibility(View.INVISIBLE);
			}
			moreView.setVisibility(View.GONE);
		}
		else {
			super.onBackPressed();
		}
	}
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// Peers of type "2", or with the talk state set, get full button handling. For anyone
		// else, any click just starts the debounced payment flow.
		long millis = Calendar.getInstance().getTimeInMillis();
		if(chatSession.getChatUserType().equals("2") || chatSession.talkState ||
				chatSession.getChatUserType().equals("2")) {
			if(id == R.id.btn_send) {
				sendText(inputEdit.getText().toString());
			} else if(id == R.id.btn_take_picture) {
				takePhoto();//拍照获取照片
			} else if(id == R.id.btn_picture) {
				pickImage();//获取照片
			} else if(id == R.id.btn_game_talk) {
				sendGameTalk();//发送游戏
			} else if(id == R.id.btn_game_mi) {
				sendGameMi();
			} else if(id == R.id.btn_send_gift) {
				showGiftPanel();
			} else if ((id == R.id.btn_send_red_package)) {
				//点击红包
				CommonUtils.trackEvent(mContext, "点击红包按钮");
				sendRedPacket();
			} else if (id == R.id.middle_send_gift_btn) {
				CommonUtils.trackEvent(mContext, "点击送礼物图标按钮");
				hideKeyboard();
				showGiftPanel();
			}

			// Opens the emoticon grid inside the more view, switches to text-input mode and then
			// hides the keyboard. hideKeyboard also closes an open more fragment.
			if(id == R.id.iv_emoticons_normal) {

				moreView.setVisibility(View.VISIBLE);
				emoticonsNormalIcon.setVisibility(View.GONE);
				emoticonsCheckedIcon.setVisibility(View.VISIBLE);
				buttonContainer.setVisibility(View.GONE);
				expressionContainer.setVisibility(View.VISIBLE);
				editTextLayout.setVisibility(View.VISIBLE);
				inputEdit.requestFocus();
				voiceModeButton.setVisibility(View.VISIBLE);
				pressToSpeakButton.setVisibility(View.GONE);
				keyboardModeButton.setVisibility(View.GONE);
				hideKeyboard();
			}else if (id == R.id.iv_emoticons_checked) {
				emoticonsNormalIcon.setVisibility(View.VISIBLE);
				emoticonsCheckedIcon.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.VISIBLE);
				expressionContainer.setVisibility(View.GONE);
				moreView.setVisibility(View.GONE);

			}
		} else {
			Log.i("lemontree", "00000");
			if(millis - lastClickMillis > clickInterval) {
				lastClickMillis = millis;

				PayManager.getInstance().startPayment(chatUserId, new ChatContinueSilentCallback(this));
			}
			Log.i("lemontree", "1111111");
		}

	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_chat);
		// initViews must run before initChatSession.
		initViews();
		initChatSession();
	}
	/**
	 * Every animation scales about the view's centre (0.5 relative to itself). They run 1200,
	 * 1200, 1200, 1400, 1650, 1000, 1100 and 1400 ms, and the grow stages peak at 1.1.
	 */
	private void initGiftAnimations() {
		giftAnimLayout = (RelativeLayout) findViewById(R.id.gift_anim_layout);
		giftAnimBg = (ImageView) findViewById(R.id.gift_anim_img_bg);
		sendLove1 = (ImageView) findViewById(R.id.gift_send_love_1);
		sendLove2 = (ImageView) findViewById(R.id.gift_send_love_2);
		sendWordImage = (ImageView) findViewById(R.id.gift_send_word);
		sendGiftImage = (ImageView) findViewById(R.id.gift_send_img);
		sendGiftImage.setScaleType(ImageView.ScaleType.CENTER);

		giftAnimIn1 = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		giftAnimIn1.setDuration(1200);
		giftAnimIn1.setAnimationListener(giftAnimListenerIn1);

		giftAnimIn2 = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		giftAnimIn2.setDuration(1200);
		giftAnimIn2.setAnimationListener(giftAnimListenerIn2);

		giftAnimGrow1 = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		giftAnimGrow1.setDuration(1200);
		giftAnimGrow1.setAnimationListener(giftAnimListenerGrow1);

		giftAnimShrink = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		giftAnimShrink.setDuration(1400);
		giftAnimShrink.setAnimationListener(giftAnimListenerShrink);

		giftAnimGrow2 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		giftAnimGrow2.setDuration(1650);
		giftAnimGrow2.setAnimationListener(giftAnimListenerGrow2);

		giftAnimUp = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		giftAnimUp.setDuration(1000);
		giftAnimUp.setAnimationListener(giftAnimListenerUp);

		giftAnimDown = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		giftAnimDown.setDuration(1100);
		giftAnimDown.setAnimationListener(giftAnimListenerDown);

		giftAnimGrow3 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		giftAnimGrow3.setDuration(1400);
		giftAnimGrow3.setAnimationListener(giftAnimListenerGrow3);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static instance, if it is still this page, before unregistering; unregister
		// failures are ignored.
		if (instance == this) {
			instance = null;
		}
		try {
			// 注销广播
			unregisterReceiver(newMessageReceiver);
			// Both unregister calls share one try, so if the receiver call throws, the listener
			// call and the null reset are skipped.
			EMChatManager.getInstance().unregisterEventListener(this);
			newMessageReceiver = null;
		} catch (Exception e) {
		}

	}

	private void sendIssueQuestion(String question,String attrInfo1,String attrInfo2) {
		//控制连续发送问题数目
		if (sendCount<2){
			sendCount++;

			if (question.length() > 0) {
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				// 设置消息body
				if (chatType == CHATTYPE_GROUP)
					message.setChatType(EMMessage.ChatType.GroupChat);

				TextMessageBody txtBody = new TextMessageBody(question);
				message.addBody(txtBody);
				message.setReceipt(chatUserId);

				// The question id and type travel as message attributes set by
				// fillMessageAttributes.
				MessageNotifier.getInstance().fillMessageAttributes(message,attrInfo1,attrInfo2);
				conversation.addMessage(message);
				checkChatReport();

				messageAdapter.refreshMessages();
				messageList.setSelection(messageList.getCount() - 1);
				inputEdit.setText("");
				setResult(RESULT_OK);
			}
		} else {
			PromptDialog promptDialog = new PromptDialog(
					this, "温馨提示", "你已经问了好几个真心话，等待对方回复了再问吧");
			promptDialog.setSureText("确定");
			promptDialog.setSureListener(new QuestionLimitDialogDismissListener(this, promptDialog));
			promptDialog.show();
		}

		// Whatever the outcome, it leaves the panel tidy: the emoticon grid goes back to buttons,
		// or the more view is closed.
		if(expressionContainer.getVisibility() == View.VISIBLE) {
			expressionContainer.setVisibility(View.GONE);
			buttonContainer.setVisibility(View.VISIBLE);
			emoticonsNormalIcon.setVisibility(View.VISIBLE);
			emoticonsCheckedIcon.setVisibility(View.GONE);
		}else {
			moreView.setVisibility(View.GONE);
		}
	}

	// 处理当前会话收到的消息
	private void handleIncomingMessage(EMMessage message) {
		// Messages from other users go to notifyNewMessage. Messages from this peer update its
		// ChatContact by integer "type": 3 ends chatting, 1 and 6 start chatting with times, and 4
		// extends the end time.
		if (!message.getFrom().equals(chatUserId)) {
			notifyNewMessage(message);
		} else {
			try {
				int type = message.getIntAttribute("type", -1);
				if (type == 3) {
					try {
						ChatContact contact = MessageNotifier.getInstance().getContact(message.getFrom());
						contact.setChatting(false);
						contact.save();
						if (!"1".equals(message.getFrom())) {
							contact.setActive(true);
							// order_id defaults to 0, which becomes the text "0", so a missing
							// order id counts as no order.
							String orderId = "" + message.getIntAttribute("order_id", 0);
							if (chatSession.getChatUserType().equals("2") && orderId != null && !orderId.equals("0") && !orderId.equals("")) {
								// For type "2" peers with a real order, a type 3 message moves the
								// contact's order state to "1".
								contact.setOrderState("1");
							}
						}
						contact.save();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Unless to_user_type is 2: is_first "0" with a non-zero is_talk and a
					// non-zero order runs AppraiseDialogTask. Any other non-zero order runs
					// ChatAppraiseDialogTask. Both tasks run on the UI thread.
					if (message.getIntAttribute("to_user_type", -1) != 2) {
						String orderId = "" + message.getIntAttribute("order_id", 0);
						String isFirst = message.getStringAttribute("is_first", "");
						String isTalk = "" + message.getIntAttribute("is_talk", 0);
						if (!isFirst.equals("") && isFirst != null && isFirst.equals("0")) {
							if ((isTalk.equals("") || isTalk == null || !isTalk.equals("0")) && orderId != null
									&& !orderId.equals("0") && !orderId.equals("")) {
								runOnUiThread(new AppraiseDialogTask(this, orderId));
							}
						} else if (orderId != null && !orderId.equals("0") && !orderId.equals("")) {
							runOnUiThread(new ChatAppraiseDialogTask(this, orderId));
						}
						updateBottomBar();
					}
				}
				if (type == 4 && moreShown) {
					// The countdown restarts only while the more fragment is on screen.
					ChatMoreFragment.getInstance(chatUserId, message.getFrom()).restartCountDown();
				}
				if (type == 6) {
					try {
						ChatContact contact = MessageNotifier.getInstance().getContact(message.getFrom());
						// Message time is in milliseconds and is stored in seconds; for example,
						// 5,000,123 ms becomes 5000.
						contact.startTime = message.getMsgTime() / 1000L;
						contact.endTime = message.getIntAttribute("end_time");
						contact.setChatting(true);
						if (!"1".equals(message.getFrom())) {
							contact.setActive(true);
						}
						contact.save();
						// A type 6 message also clears the saved "matching" flag.
						Prefs.putBoolean("matching", false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (type == 1) {
					try {
						ChatContact contact = MessageNotifier.getInstance().getContact(message.getFrom());
						contact.startTime = message.getMsgTime() / 1000L;
						contact.setChatting(true);
						if (!"1".equals(message.getFrom())) {
							contact.setActive(true);
						}
						contact.save();
						contact.endTime = message.getIntAttribute("end_time");
						contact.save();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (type == 4) {
					try {
						ChatContact contact = MessageNotifier.getInstance().getContact(message.getFrom());
						contact.endTime = message.getIntAttribute("end_time");
						if (!"1".equals(message.getFrom())) {
							contact.setActive(true);
							if (chatSession.getChatUserType().equals("2")) {
								String orderId = "" + message.getIntAttribute("order_id", 0);
								if (orderId != null && !orderId.equals("0") && !orderId.equals("")) {
									// For type "2" peers with a real order, a type 4 message sets
									// the order state back to "0".
									contact.setOrderState("0");
								}
							}
						}
						contact.setChatting(true);
						contact.save();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The adapter is refreshed even when attribute handling failed.
			messageAdapter.refreshMessages();
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// Messages for this chat with type 50 only trigger an alert; other types refresh the list,
		// alert and go through handleIncomingMessage. Messages for other chats go to
		// MessageNotifier.
		switch (event.getEvent()) {
			case EventNewMessage: { //接收新消息
				EMMessage message = (EMMessage) event.getData();
				String username = null;
				// group message
				if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom)
					username = message.getTo();
				else
					username = message.getFrom();
				// if the message is for current conversation
				if (username.equals(chatUserId)) {
					// A missing type attribute reads as 0, so it is handled as an ordinary
					// message.
					int type = message.getIntAttribute("type", 0);

					if (type == 50) {
						MessageNotifier.getInstance().alertUser();
					}else {
						refreshMessagesOnUi();
						MessageNotifier.getInstance().alertUser();
						handleIncomingMessage(message);
					}
				}else {
				    MessageNotifier.getInstance().onMessageReceived(message);
				}

				break;
			}

			case EventDeliveryAck: {
				refreshDeliveryStateOnUi();
				break;
			}

			case EventReadAck: {
				refreshDeliveryStateOnUi();
				break;
			}

			case EventOfflineMessage: {
				List<EMMessage> offmessage = (List<EMMessage>)event.getData();
				for (int i = 0; i < offmessage.size(); i++) {
					// This local conversation is the sender's conversation, which can differ from
					// the page's own conversation field.
					EMConversation conversation = EMChatManager.getInstance().getConversation(offmessage.get(i).getFrom());

					int type = offmessage.get(i).getIntAttribute("type", 0);
					// Offline type 50 messages are removed from their sender's conversation
					// instead of being handled.
					if (type == 50) {
						EMMessage conversationMsg = offmessage.get(i);
						conversation.removeMessage(conversationMsg.getMsgId());
					} else {
						handleIncomingMessage(offmessage.get(i));
					}
				}
				MessageNotifier.getInstance().alertUser();
				refreshDeliveryStateOnUi();
				break;
			}

			//透传消息
			case EventNewCMDMessage:
			{
				EMLog.d("MesMsgManager", "收到透传消息Chat");
				EMMessage cmdMessage=(EMMessage)event.getData();
				//获取消息body
				CmdMessageBody cmdMsgBody = (CmdMessageBody) cmdMessage.getBody();
				ChatContact ccts = MessageNotifier.getInstance().getContact(cmdMessage.getFrom());
				// Any CMD message sets the sender's chat timer to "1", which enables
				// showAutoGreeting. Only a CMD from this peer reloads the page.
				ccts.setChatTimer("1");
				ccts.save();
				if (cmdMessage.getFrom().equals(chatUserId)){
					runOnUiThread(new ChatReloadTaskAlt(this));
				}
				break;
			}

			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back priority: gift panel, then guide popup (clearing the chat timer), then gift
		// animation, then close. The back key is always consumed; other keys go to the default
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(giftOutLayout.getVisibility() == View.VISIBLE) {
				giftOutLayout.setVisibility(View.INVISIBLE);
			}else if(guideShown) {
				giftPanelController.dismiss();
				chatSession.setChatTimer("0");
				chatSession.save();
				guideShown = false;
			} else if (giftShowing) {
				stopGiftAnimation();
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// 点击notification bar进入聊天页面，保证只有一个聊天页面
		String username = intent.getStringExtra("userId");
		// The same peer keeps this page. A different peer closes it and starts a new page with the
		// incoming intent.
		if (chatUserId.equals(username))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the wake lock, stops any voice playback, and discards an active recording so it
		// is not sent. Recorder errors are ignored.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}

		// 停止语音播放
		if (AudioSettings.isPlaying && AudioSettings.currentPlayer != null) {
			AudioSettings.currentPlayer.stopPlay();
		}

		try {
			// 停止录音
			if (voiceRecorder.isRecording()) {
				voiceRecorder.discardRecording();
				recordingContainer.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// MessageNotifier gets this page as its context and active activity, which onStop removes.
		// The five SDK events are received only while the page is resumed.
		MessageNotifier.getInstance().setContext(this);

		if(group != null)
			((TextView) findViewById(R.id.name)).setText(group.getGroupName());

		if (messageAdapter!=null)
			messageAdapter.refreshMessages();
		MessageNotifier.getInstance().addActivity(this);
		//注册新消息监听
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
				EMNotifierEvent.Event.EventNewMessage,
				EMNotifierEvent.Event.EventOfflineMessage,
				EMNotifierEvent.Event.EventDeliveryAck,
				EMNotifierEvent.Event.EventReadAck,
				EMNotifierEvent.Event.EventNewCMDMessage
		});

	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		MessageNotifier.getInstance().removeActivity(this);
		super.onStop();
	}

	/**
	 * Applies only to peers of type "2" when the user's level is "1", excluding peer "1". The
	 * first send saves the current time. Later sends compare the elapsed seconds with rank; for
	 * example, rank "300", saved 1000 and now 1400 give 400 > 300, so a report is sent.
	 */
	private void checkChatReport() {
		if(chatSession.getChatUserType().equals("2")){
			long nowTime = System.currentTimeMillis()/1000;
			int reportTime = Integer.parseInt(UserData.getInstance().rank);

			if(UserData.getInstance().level.equals("1")){
				if(!chatUserId.equals("1")) {
					String lastTime = chatSession.getLastSendTime();

					if(lastTime == null || lastTime.equals("")){
						chatSession.setLastSendTime(String.valueOf(nowTime));
						chatSession.save();
					} else {
						int last = Integer.parseInt(lastTime);
						Log.i("Lemon","time ==" + (nowTime - last));

						if(nowTime - last > reportTime){
							reportChat(nowTime);
						}
					}
				}
			}
		}
	}

	public static void setMessagePosition(int messagePosition) {
		ChatActivity.messagePosition = messagePosition;
	}

	/**
	 * ChatReportCallback receives nowTime along with the server reply.
	 */
	private void reportChat(long nowTime) {
		Log.i("Lemon","chatReprot");
		RequestHelper.getInstance().send(this, new ChatReportReq(chatUserId), ChatReportResp.class, new ChatReportCallback(this,nowTime));
	}

	public ListView getMessageList() {
		return messageList;
	}

	/**
	 * Hides every gift animation view, cancels all eight animations and resets the stage and
	 * showing flag, so the back key and back() return to normal handling.
	 */
	public void stopGiftAnimation() {
		giftAnimLayout.setVisibility(View.GONE);
		sendGiftImage.setVisibility(View.INVISIBLE);
		giftAnimBg.setVisibility(View.INVISIBLE);
		sendLove1.setVisibility(View.INVISIBLE);
		sendLove2.setVisibility(View.INVISIBLE);

		giftAnimIn1.cancel();
		giftAnimIn2.cancel();
		giftAnimGrow1.cancel();
		giftAnimShrink.cancel();
		giftAnimGrow2.cancel();
		giftAnimUp.cancel();
		giftAnimDown.cancel();
		giftAnimGrow3.cancel();

		animStage = 0;
		giftShowing = false;
	}

}
