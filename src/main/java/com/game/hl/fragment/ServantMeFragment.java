/*
 * Shows the servant's own profile from values held in UserSession and the unread-message lists in
 * MessageNotifier, and sends each row tap to another screen. Taps on the info, recharge and wealth
 * rows first delete the cached message records of their types and re-query the database, so the
 * badge checks in refreshUserInfo see only what remains. The wealth row, and the authentication
 * row unless its state is "3", go through server requests. Their callbacks, ExchangeListCallback
 * and ServantInfoCallback, update the stored data before opening the next screen. When the session
 * has no nickname, createView also starts an ExchangeSyncTask.
 */
package com.game.hl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.activity.AuthentActivity;
import com.game.hl.activity.BaseActivity;
import com.game.hl.activity.CommentGirlListActivity;
import com.game.hl.activity.ExchangeCodeActivity;
import com.game.hl.activity.GiftGridActivity;
import com.game.hl.activity.ServantEvaluateActivity;
import com.game.hl.activity.ServantInfoActivity;
import com.game.hl.activity.SetGirlActivity;
import com.game.hl.activity.StrategyActivity;
import com.game.hl.activity.UserWalletActivity;
import com.game.hl.core.MessageRecord;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ExchangeGoodListResp;
import com.game.hl.entity.reponseBean.ServantInfoResp;
import com.game.hl.entity.requestBean.ExchangeGoodListRep;
import com.game.hl.entity.requestBean.ServantInfoReq;
import com.game.hl.chatmore.BaseFragment;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orm.query.Select;

/**
 * The servant's "me" page. createView inflates and binds the views, and onViewCreated fills them
 * and then attaches click handlers.
 */
public class ServantMeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Bound in initViews and filled from UserSession by refreshUserInfo.
	 */
	public TextView nameText;
	public ImageView onlineStatusImage;
	public ImageView levelImage;
	public ImageView headImage;
	private TextView accountNumText;
	private TextView zhenxiText;
	private TextView moneyText;

	// 用户信息布局
	private RelativeLayout infoSetLayout;
	// 真心布局
	private RelativeLayout zhenxiLayout;
	// 财富布局
	private RelativeLayout moneyLayout;
	// 印象评价
	private RelativeLayout evaluateLayout;
	// 认证布局
	private RelativeLayout authLayout;
	/**
	 * Row that opens the gift grid; it is bound to R.id.me_gift.
	 */
	private RelativeLayout giftLayout;
	// 订单评价
	private RelativeLayout appraiseLayout;
	// 嗨聊攻略
	private RelativeLayout raidersLayout;
	// 可见设置
	private RelativeLayout setGirlLayout;
	// 兑换码按钮
	private RelativeLayout exchangeLayout;
	// 财富消息提示图标
	private ImageView smallImage;
	// 用户信息消息提示图标
	private ImageView authenImage;
	/**
	 * Shows the review-state icon that refreshUserInfo picks. It is bound to the view with id
	 * authen_image, while authenImage is the separate red badge for the info row.
	 */
	private ImageView authStateImage;

	/**
	 * Built in initViews and used by refreshUserInfo for the avatar, so initViews must run before
	 * refreshUserInfo.
	 */
	private DisplayImageOptions displayOptions;


	// 绑定组件监听
	private void bindClickListeners() {

		// Every row routes to this fragment's onClick, which branches on the view id; each of the
		// ten rows bound here has a matching case there.
		infoSetLayout.setOnClickListener(this);
		zhenxiLayout.setOnClickListener(this);
		moneyLayout.setOnClickListener(this);
		authLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		appraiseLayout.setOnClickListener(this);
		raidersLayout.setOnClickListener(this);
		evaluateLayout.setOnClickListener(this);
		setGirlLayout.setOnClickListener(this);
		exchangeLayout.setOnClickListener(this);

	}

	// 请求获取兑换商品列表
	public void loadExchangeGoods() {
		// ExchangeListCallback hides this progress indicator on both a parsed and a raw JSON
		// response.
		showProgress("");
		ExchangeGoodListRep rep = new ExchangeGoodListRep();
		// The request carries no parameters. The wallet screen is opened by the callback, not
		// here, and only after a "200" reply.
		RequestHelper.getInstance().send(getMyContext(), rep,
				ExchangeGoodListResp.class, new ExchangeListCallback(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	/**
	 * Called from createView on the freshly inflated layout. Every field it assigns is read later
	 * by refreshUserInfo and bindClickListeners in onViewCreated. The avatar options show a
	 * placeholder for an empty URI and round the image with radius 200. They cache on disk but not
	 * in memory, decode as RGB_565 and downsample by powers of two.
	 */
	@SuppressLint("WrongViewCast")
	protected void initViews(View v) {
		// 设置通用属性，以便设置头像
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.talk_pic_user)
				.displayer(new RoundedBitmapDisplayer(200)).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		// 初始化组件
		nameText = (TextView) v.findViewById(R.id.me_name_text);
		accountNumText = (TextView) v.findViewById(R.id.me_acnum_text);
		authStateImage = (ImageView) v.findViewById(R.id.authen_image);
		onlineStatusImage = (ImageView) v
				.findViewById(R.id.online_status_image);
		levelImage = (ImageView) v.findViewById(R.id.level_image);
		headImage = (ImageView) v.findViewById(R.id.me_info_head_img);
		infoSetLayout = (RelativeLayout) v.findViewById(R.id.me_info_set);
		zhenxiLayout = (RelativeLayout) v
				.findViewById(R.id.me_info_wealth_zhenxi_layout);
		moneyLayout = (RelativeLayout) v
				.findViewById(R.id.me_info_wealth_money_layout);
		zhenxiText = (TextView) v.findViewById(R.id.me_info_wealth_zhenxi_tv);
		moneyText = (TextView) v.findViewById(R.id.me_info_wealth_money_tv);
		infoSetLayout = (RelativeLayout) v.findViewById(R.id.me_info_set);
		authLayout = (RelativeLayout) v.findViewById(R.id.me_auth);
		exchangeLayout = (RelativeLayout) v.findViewById(R.id.me_exchange);
		evaluateLayout = (RelativeLayout) v.findViewById(R.id.me_evaluate);
		giftLayout = (RelativeLayout) v.findViewById(R.id.me_gift);
		appraiseLayout = (RelativeLayout) v.findViewById(R.id.me_appraise);
		raidersLayout = (RelativeLayout) v.findViewById(R.id.me_raiders);
		setGirlLayout = (RelativeLayout) v.findViewById(R.id.me_set);

		smallImage = (ImageView) v.findViewById(R.id.imgSmall);
		authenImage = (ImageView) v.findViewById(R.id.imgAuthen);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Reads only UserSession and the MessageNotifier lists and makes no request, so the page
		// shows what the session held when the view was created.
		refreshUserInfo();
		bindClickListeners();
	}

	// 点认证调接口接口
	public void requestServantInfo(String userId, final Context context) {
		((BaseActivity) context).showProgressHUD("");
		// The request carries only the user id; ServantInfoCallback copies the returned profile
		// into UserSession and closes the HUD. The cast above requires context to be a
		// BaseActivity, because the callback casts it too.
		ServantInfoReq rep = new ServantInfoReq(userId);
		RequestHelper.getInstance().send(context, rep, ServantInfoResp.class,
				new ServantInfoCallback(this, context));
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 昵称为空时在后台同步用户数据
		if (UserSession.getInstance().getNickname() == null
				|| "".equals(UserSession.getInstance().getNickname())) {
			// Started before the layout is inflated and not waited for, so the view below is built
			// from whatever UserSession holds at this moment.
			new ExchangeSyncTask(this).execute();
		}
		// Inflated with a null parent, so layout parameters from the container are not applied to
		// the root view.
		View v = inflater.inflate(R.layout.fragment_home_me_servant, null);
		initViews(v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.me_info_set:// 用户信息
			// 清理消息缓存
			if (MessageNotifier.getInstance().infoMessages.size() > 0) {
				// Each cached record is deleted from the database, and the list is then rebuilt
				// from the type-10 records still stored. For example, if three cached records are
				// deleted, the re-query returns only type-10 rows that were not in the cache.
				for (int j = 0; j < MessageNotifier.getInstance().infoMessages.size(); j++) {// 清除缓存
					MessageNotifier.getInstance().infoMessages.get(j).delete();
				}
				MessageNotifier
						.getInstance().infoMessages = new Select()
						.all().from(MessageRecord.class)
						.where("type = ?", 10).execute();
			}

			// Opened whether or not any messages were cleared.
			Intent infoSetIntent = new Intent();
			infoSetIntent.setClass(getMyContext(), ServantInfoActivity.class);
			startIntent(infoSetIntent);
			break;
		case R.id.me_info_wealth_zhenxi_layout:// 充值
			CommonUtils.trackEvent(getMyContext(), "点击真心按钮");
			// 清理消息缓存
			if (MessageNotifier.getInstance().getOrderUnreadTotal() > 0) {
				// Guarded by the order unread total, yet it also clears the recharge messages.
				// Both lists are then re-read, as type 12 for orders and type 11 for recharge.
				for (int i = 0; i < MessageNotifier.getInstance().orderMessages.size(); i++) {// 清除缓存
					MessageNotifier.getInstance().orderMessages.get(i).delete();
				}
				for (int i = 0; i < MessageNotifier.getInstance().rechargeMessages.size(); i++) {// 清除缓存
					MessageNotifier.getInstance().rechargeMessages.get(i).delete();
				}
				MessageNotifier.getInstance().orderMessages = new Select()
						.all().from(MessageRecord.class)
						.where("type = ?", 12).execute();
				MessageNotifier.getInstance().rechargeMessages = new Select()
						.all().from(MessageRecord.class)
						.where("type = ?", 11).execute();
			}

			Intent zhenxiIntent = new Intent();
			zhenxiIntent.putExtra("label", "Servant充值");
			zhenxiIntent.setClass(getMyContext(), UserWalletActivity.class);
			startIntent(zhenxiIntent);
			break;
		case R.id.me_info_wealth_money_layout:// 财富
			CommonUtils.trackEvent(getMyContext(), "点击财富按钮");
			// 清理消息缓存
			if (MessageNotifier.getInstance().wealthMessages.size() > 0) {
				// Type-13 records are cleared the same way before the goods request is sent.
				for (int f = 0; f < MessageNotifier.getInstance().wealthMessages.size(); f++) {// 清除缓存
					MessageNotifier.getInstance().wealthMessages.get(f).delete();
				}
				MessageNotifier
						.getInstance().wealthMessages = new Select()
						.all().from(MessageRecord.class)
						.where("type = ?", 13).execute();
			}

			// Starts the request instead of opening a screen; the wallet opens from
			// ExchangeListCallback.
			loadExchangeGoods();
			break;
		case R.id.me_appraise:// 订单评价
			CommonUtils.trackEvent(getMyContext(), "点击订单评价按钮");
			Intent commentListIntent = new Intent();
			commentListIntent
					.setClass(getMyContext(), CommentGirlListActivity.class);
			startIntent(commentListIntent);
			break;
		case R.id.me_evaluate:// 印象评价
			CommonUtils.trackEvent(getMyContext(), "点击印象评价按钮");
			Intent evaluateActivityIntent = new Intent();
			evaluateActivityIntent.setClass(getMyContext(),
					ServantEvaluateActivity.class);
			startIntent(evaluateActivityIntent);
			break;
		case R.id.me_gift:// 礼物列表
			CommonUtils.trackEvent(getMyContext(), "点击礼物列表按钮");
			Intent giftIntent = new Intent();
			giftIntent.setClass(getMyContext(), GiftGridActivity.class);
			startIntent(giftIntent);
			break;
		case R.id.me_raiders:// 嗨聊攻略
			CommonUtils.trackEvent(getMyContext(), "点击嗨聊攻略按钮");
			Intent raiderIntent = new Intent();
			raiderIntent.setClass(getMyContext(), StrategyActivity.class);
			startIntent(raiderIntent);
			break;
		case R.id.me_set:// 可见设置按钮
			Intent setIntent = new Intent();
			setIntent.setClass(getMyContext(), SetGirlActivity.class);
			startIntent(setIntent);
			break;
		case R.id.me_auth:// 认证
			CommonUtils.trackEvent(getMyContext(), "点击恋人认证按钮");
			
			// State "3" opens AuthentActivity at once with flag true. Any other value, including
			// null, first fetches the profile through requestServantInfo, whose callback opens
			// UpdateAuthentActivity.
			if ("3".equals(UserSession.getInstance().getAuthState())) {
				// 拒绝状态
				Intent intent = new Intent();
				intent.putExtra("flag", true);
				intent.setClass(getMyContext(), AuthentActivity.class);
				startIntent(intent);
			} else {
				requestServantInfo(UserSession.getInstance().getUserId(),
						getMyContext());
			}

			break;
		case R.id.me_exchange:
			// 统计兑换码按钮点击
			CommonUtils.trackEvent(getMyContext(), "点击兑换码按钮");
			ExchangeCodeActivity.start(getMyContext());
			break;

		}
	}

	// 刷新用户信息
	public void refreshUserInfo() {

		// Each text is read from UserSession at call time. The wealth and money lines append their
		// unit, so a wealth of 120 shows as "120真心".
		nameText.setText(UserSession.getInstance().getNickname());
		accountNumText.setText(UserSession.getInstance().getUsername());
		zhenxiText.setText(UserSession.getInstance().getWealth() + "真心");
		moneyText.setText(UserSession.getInstance().getMoney() + "元");
		// Each badge is visible only while its MessageNotifier list holds at least one record.
		if (MessageNotifier.getInstance().wealthMessages.size() > 0) {// 财富消息加红
			smallImage.setVisibility(View.VISIBLE);
		} else {
			smallImage.setVisibility(View.GONE);
		}
		if (MessageNotifier.getInstance().infoMessages.size() > 0) {// 用户信息消息加红
			authenImage.setVisibility(View.VISIBLE);
		} else {
			authenImage.setVisibility(View.GONE);
		}
		// "1" shows the in-review icon and "2" the passed icon; any other non-empty value shows
		// the not-passed icon. A null or empty state leaves the icon as the layout set it.
		if (UserSession.getInstance().getAuthState() != null
				&& !UserSession.getInstance().getAuthState().equals("")) {
			if (UserSession.getInstance().getAuthState().equals("1")) {
				authStateImage.setImageResource(R.drawable.auth_state_audit);// 审核状态
			} else if (UserSession.getInstance().getAuthState().equals("2")) {
				authStateImage.setImageResource(R.drawable.auth_state_passed);// 已通过
			} else {
				authStateImage.setImageResource(R.drawable.auth_state_no_passed);// 拒绝
			}
		}

		// "1" shows the rest icon and "2" hides the icon; any other non-empty value shows the chat
		// icon. A null or empty status leaves the view unchanged.
		if (UserSession.getInstance().getOnlineStatus() != null
				&& !UserSession.getInstance().getOnlineStatus().equals("")) {
			if (UserSession.getInstance().getOnlineStatus().equals("1")) {
				onlineStatusImage
						.setImageResource(R.drawable.me_screen_state_rest);
				onlineStatusImage.setVisibility(View.VISIBLE);
			} else if (UserSession.getInstance().getOnlineStatus().equals("2")) {
				onlineStatusImage
						.setImageResource(R.drawable.me_screen_state_normal);
				onlineStatusImage.setVisibility(View.GONE);
			} else {
				onlineStatusImage
						.setImageResource(R.drawable.me_screen_state_chat);
				onlineStatusImage.setVisibility(View.VISIBLE);
			}
		}

		// 显示头像
		ImageLoader.getInstance().displayImage(
				UserSession.getInstance().getUserHead(), headImage,
				displayOptions);
		// The level string is parsed and used directly as the index into femaleGradeIcons, so
		// level "3" selects femaleGradeIcons[3], and a null or empty level selects entry 0. The
		// drawable is set only while isAttached() holds; otherwise the level icon is left as it
		// was.
		if (UserSession.getInstance().getLevel() != null
				&& !UserSession.getInstance().getLevel().equals("")) {
			int levelNumber = Integer.parseInt(UserSession.getInstance()
					.getLevel());
			if (isAttached()) {
				levelImage.setImageDrawable(getMyResources().getDrawable(
						UserData
								.getInstance().femaleGradeIcons[levelNumber]));
			}
		} else {
			if (isAttached()) {
				levelImage.setImageDrawable(getMyResources().getDrawable(
						UserData
								.getInstance().femaleGradeIcons[0]));
			}
		}

	}

}
