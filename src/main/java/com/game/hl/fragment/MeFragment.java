/*
 * Builds the "me" tab. createView inflates the layout and looks up its views. onViewCreated then
 * fills them from the UserSession singleton and wires every settings row to this fragment's
 * onClick. refreshUserInfo shows the nickname, the account or an unbound notice, the avatar, an
 * unread marker driven by MessageNotifier's order unread total, a VIP badge and a level icon.
 * onClick maps each row id to an activity, with extra checks on the verification row. The wallet
 * row deletes unread order and recharge records before opening.
 */
package com.game.hl.fragment;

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
import com.game.hl.activity.BindingActivity;
import com.game.hl.activity.CommentUserListActivity;
import com.game.hl.activity.ExchangeCodeActivity;
import com.game.hl.activity.GiftGridActivity;
import com.game.hl.activity.MyVipActivity;
import com.game.hl.activity.SetBoyActivity;
import com.game.hl.activity.StrategyActivity;
import com.game.hl.activity.UserInfoActivity;
import com.game.hl.activity.UserWalletActivity;
import com.game.hl.core.MessageRecord;
import com.game.hl.core.UserSession;
import com.game.hl.chatmore.BaseFragment;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orm.query.Select;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private TextView nameText; // 名字
    public TextView acnumText; // 账号
    public TextView bindingPhoneText; // 绑定手机
    public TextView authText; // 认证
    // 资料设置栏
    private RelativeLayout infoSetLayout; // 资料设置
    private RelativeLayout moneyLayout; // 我的钱包
    private RelativeLayout giftLayout; // 礼物
    private RelativeLayout appraiseLayout; // 订单评价
    private RelativeLayout raidersLayout; // 攻略
    private RelativeLayout setLayout; // 设置
    private RelativeLayout authLayout; // 认证
    private RelativeLayout vipLayout; // vip
    private RelativeLayout exchangeLayout; // 兑换码

    private ImageView smallImg; // 未读
    private ImageView vipImg; // vip标志
    private ImageView levelImg; // 等级
    private ImageView headImg; // 头像
    /**
     * Built in initViews and used by refreshUserInfo, so initViews must run before any refresh.
     */
    private DisplayImageOptions imageOptions;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// With no nickname in the session, SaveExchangeTask is started with this fragment and an
    	// empty argument array before the layout is inflated.
    	if(UserSession.getInstance().getNickname() == null || "".equals(UserSession.getInstance().getNickname())){
    		new SaveExchangeTask(this).execute(new Long[0]);
    	}
        // Inflated with a null parent, so the layout's root layout_ attributes are not resolved
        // against a container.
        View rootView = inflater.inflate(R.layout.fragment_home_me_user, null);
        initViews(rootView);
        return rootView;
    }

    /**
     * Only looks up views and builds the image options; listeners are bound later from
     * onViewCreated. A new row therefore needs a field here, a listener in bindClickListeners and
     * a case in onClick.
     */
    protected void initViews(View rootView) {
        // 初始化加载图片配置
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.talk_pic_user).displayer(new RoundedBitmapDisplayer(200)).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
        // 名字栏
        nameText = (TextView) rootView.findViewById(R.id.me_name_text);
        acnumText = (TextView) rootView.findViewById(R.id.me_acnum_text);
        bindingPhoneText = (TextView) rootView.findViewById(R.id.me_binding_phone);
        authText = (TextView) rootView.findViewById(R.id.me_auth_text);
        // 初始化资料设置布局
        infoSetLayout = (RelativeLayout) rootView.findViewById(R.id.me_info_set);
        moneyLayout = (RelativeLayout) rootView.findViewById(R.id.me_moneny);
        giftLayout = (RelativeLayout) rootView.findViewById(R.id.me_gift);
        appraiseLayout = (RelativeLayout) rootView.findViewById(R.id.me_appraise);
        raidersLayout = (RelativeLayout) rootView.findViewById(R.id.me_raiders);
        setLayout = (RelativeLayout) rootView.findViewById(R.id.me_set);
        authLayout = (RelativeLayout) rootView.findViewById(R.id.me_auth);
        vipLayout = (RelativeLayout) rootView.findViewById(R.id.me_vip);
        exchangeLayout = (RelativeLayout) rootView.findViewById(R.id.me_exchange);

        // 未读
        smallImg = (ImageView) rootView.findViewById(R.id.imgSmall);
        // vip
        vipImg = (ImageView) rootView.findViewById(R.id.vip_image);
        levelImg = (ImageView) rootView.findViewById(R.id.level_image);
        headImg = (ImageView) rootView.findViewById(R.id.me_info_head_img);
    }

    /**
     * Reads every value fresh from UserSession, so it reflects the session at call time. It
     * touches the views, so it can run only after initViews; it is public and can be called again.
     */
    public void refreshUserInfo() {
        // 昵称
        nameText.setText(UserSession.getInstance().getNickname());
        // A non-empty username means a phone is bound: the bind prompt is hidden and the username
        // is shown as the account.
        if (!UserSession.getInstance().getUsername().equals("") && UserSession.getInstance().getUsername() != null) {
            bindingPhoneText.setVisibility(View.GONE);
            acnumText.setText(UserSession.getInstance().getUsername());
        } else {
            bindingPhoneText.setVisibility(View.VISIBLE);
            acnumText.setText("未绑定");
        }
        // 用户头像
        ImageLoader.getInstance().displayImage(UserSession.getInstance().getUserHead(), headImg, imageOptions);
        // 未读消息
        if (MessageNotifier.getInstance().getOrderUnreadTotal() > 0) {
            smallImg.setVisibility(View.VISIBLE);
        } else {
            smallImg.setVisibility(View.GONE);
        }
        // The badge shows only for member state "1". Any other non-null value hides it, and a null
        // state leaves the badge as it was.
        if (UserSession.getInstance().getMemberState() != null || "".equals(UserSession.getInstance().getMemberState())) {
            if ("1".equals(UserSession.getInstance().getMemberState())) {
                vipImg.setVisibility(View.VISIBLE);
            } else {
                vipImg.setVisibility(View.GONE);
            }
        }
            // An empty level falls back to the first male grade icon.
            if (UserSession.getInstance().getLevel().equals("") || UserSession.getInstance().getLevel()==null) {
            if (isAttached()) {
                levelImg.setImageDrawable(getMyResources().getDrawable(UserData.getInstance().maleGradeIcons[0]));
            }
        } else {
            // The level indexes maleGradeIcons directly, e.g. "3" selects maleGradeIcons[3]; a
            // non-number throws, and the value must be in range.
            int level = Integer.parseInt(UserSession.getInstance().getLevel());
            if (isAttached()) {
                levelImg.setImageDrawable(getMyResources().getDrawable(UserData.getInstance().maleGradeIcons[level]));
            }
        }
            
    }

    /**
     * Fills the user info, then binds click listeners, after the base class's onViewCreated has run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUserInfo();
        bindClickListeners();
    }

    /** 点击事件相关 **/
    private void bindClickListeners() {
        infoSetLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        appraiseLayout.setOnClickListener(this);
        raidersLayout.setOnClickListener(this);
        setLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view id; ids outside the switch reach default and do nothing.
        switch (v.getId()) {
            case R.id.me_info_set:
                intent = new Intent();
                intent.setClass(getMyContext(), UserInfoActivity.class);
                startIntent(intent);
                break;
            case R.id.me_appraise:
                CommonUtils.trackEvent(getMyContext(), "点击订单评价按钮");
                intent = new Intent();
                intent.setClass(getMyContext(), CommentUserListActivity.class);
                startIntent(intent);
                break;
            case R.id.me_gift:
                CommonUtils.trackEvent(getMyContext(), "点击礼物列表按钮");
                intent = new Intent();
                intent.setClass(getMyContext(), GiftGridActivity.class);
                startIntent(intent);
                break;
            case R.id.me_raiders:
                CommonUtils.trackEvent(getMyContext(), "点击嗨聊攻略按钮");
                intent = new Intent();
                intent.setClass(getMyContext(), StrategyActivity.class);
                startIntent(intent);
                break;
            case R.id.me_set:
                intent = new Intent();
                intent.setClass(getMyContext(), SetBoyActivity.class);
                startIntent(intent);
                break;
            case R.id.me_auth:
                // Auth state "1" only shows a pending-review toast. User type "2" shows a toast
                // only when its state is not "1" and otherwise does nothing. Everyone else goes
                // either to phone binding or to the verification screen.
                if (UserSession.getInstance().getAuthState().equals("1")) {
                    CommonUtils.showToast(getMyContext(), "您已提交申请资料，待审核中。");
                } else if (UserSession.getInstance().getUserType().equals("2")) {
                    if (!UserSession.getInstance().getState().equals("1")) {
                        CommonUtils.showToast(getMyContext(), "恋人账号已被冻结，有疑问请联系客服");
                    }
                } else {
                    if (UserSession.getInstance().getUsername().equals("") || UserSession.getInstance().getUsername() == null) {
                        // 没有用户名（也就是没有绑定手机）
                        CommonUtils.showToastRes(getMyContext(), R.string.pelease_binding_phone);
                        intent = new Intent();
                        // Stored as the string "true", not a boolean, so the receiver must read it
                        // as a string extra.
                        intent.putExtra("from_me", "true");
                        intent.setClass(getMyContext(), BindingActivity.class);
                        startIntent(intent);
                    } else {
                        CommonUtils.trackEvent(getMyContext(), "点击恋人认证按钮");
                        intent = new Intent();
                        // Unlike from_me above, this extra is a boolean.
                        intent.putExtra("flag", true);
                        intent.setClass(getMyContext(), AuthentActivity.class);
                        startIntent(intent);
                    }
                }
                break;
            case R.id.me_exchange:
                CommonUtils.trackEvent(getMyContext(), "点击兑换码按钮");
                // This screen is opened through its static start helper instead of startIntent.
                ExchangeCodeActivity.start(getMyContext());
                break;
            case R.id.me_moneny:
                // 我的钱包
                CommonUtils.trackEvent(getMyContext(), "点击我的钱包按钮");
                // Records are cleared only when the unread total is positive. Each cached order
                // and recharge record is deleted from the store first.
                if (MessageNotifier.getInstance().getOrderUnreadTotal() > 0) {
                    // 删除类型为12和11的记录后重新查询
                    for (int i = 0; i < MessageNotifier.getInstance().orderMessages.size(); i++) {
                        MessageNotifier.getInstance().orderMessages.get(i).delete();
                    }
                    for (int i = 0; i < MessageNotifier.getInstance().rechargeMessages.size(); i++) {
                        MessageNotifier.getInstance().rechargeMessages.get(i).delete();
                    }
                    // Both lists are reloaded by type, 12 into orderMessages and 11 into
                    // rechargeMessages, replacing the notifier singleton's lists so they match the
                    // store after the deletes.
                    MessageNotifier.getInstance().orderMessages = new Select().all().from(MessageRecord.class).where("type = ?", 12).execute();
                    MessageNotifier.getInstance().rechargeMessages = new Select().all().from(MessageRecord.class).where("type = ?", 11).execute();
                }
                intent = new Intent();
                intent.setClass(getMyContext(), UserWalletActivity.class);
                // The wallet screen receives a fixed "label" extra alongside the explicit class.
                intent.putExtra("label", "User充值");
                startIntent(intent);
                break;
            case R.id.me_vip:
                // 我的聊天会员身份
                intent = new Intent();
                intent.setClass(getMyContext(), MyVipActivity.class);
                startIntent(intent);
                break;
            default:
                break;
        }

    }
}
