/*
 * Confirmation popup shown before paying to view a VIP photo or video. A caller creates it with a
 * context and a parent view, registers a BuyInfoListener through setListener, then calls
 * showPayInfo, which fills the price texts and shows the popup. BuyInfoSureClick and
 * BuyInfoCancelClick handle the confirm and cancel clicks: each reads the package-private listener
 * field, forwards the choice and dismisses. A tap on the content view itself dismisses through
 * BuyInfoCloseClick and reports nothing.
 */
package com.game.hl.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.BasePopupWindow;

public class BuyInfoPopup extends BasePopupWindow {

	private Context context2;
	private LinearLayout layout;
	private TextView titleText;
	private TextView moneyText;
	private TextView contentText;
	private TextView payMoneyText;
	private Button sureButton;
	private Button cancelButton;
	
	BuyInfoListener listener;
	public String mediaType;
	
	public BuyInfoPopup(Context context, View parentView) {
		context2 = context;
		// The window covers the full screen; the visible dialog box inside it is sized separately
		// in initViews.
		initPopup(context, parentView, R.layout.layout_buy_info, 
				CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context), 7);
		setAnimationStyle(R.style.popupWinodw_scale); 
	}

	@Override
	protected void initViews() {
		titleText = (TextView)getContentView().findViewById(R.id.buy_info_title);
		moneyText = (TextView)getContentView().findViewById(R.id.buy_info_money);
		contentText = (TextView)getContentView().findViewById(R.id.buy_info_content);
		payMoneyText = (TextView)getContentView().findViewById(R.id.buy_info_pay_money);
		sureButton = (Button)getContentView().findViewById(R.id.buy_info_sure);
		cancelButton = (Button)getContentView().findViewById(R.id.buy_info_cancel);
		layout = (LinearLayout)getContentView().findViewById(R.id.buy_info_layout);
		
		// The cast requires the box's parent in layout_buy_info to be a RelativeLayout. The box is
		// fixed at 300 by 280 dp, converted to rounded pixels for this device.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)layout.getLayoutParams();
		lp.width = CommonUtils.dpToPxRounded(context2, 300);
		lp.height = CommonUtils.dpToPxRounded(context2, 280);
		layout.setLayoutParams(lp);
	}

	public void setListener(BuyInfoListener listener) {
		this.listener = listener;
	}
	
	public void showPayInfo(String money, String payMoney, String mediaType){
		moneyText.setText(money + "真心");
		// If payMoney is null or empty, payMoneyText keeps whatever it last showed: the layout
		// default or a value from an earlier call.
		if (payMoney != null && !payMoney.equals("")) {
			payMoneyText.setText(payMoney + "真心");
		}
		// mediaType must be non-null, because equals is called on it below. It is also kept in the
		// public field so callers can read it after the user answers.
		this.mediaType = mediaType;
		// "2" marks a video, anything else a photo
		if (mediaType.equals("2")) {
			contentText.setText(" 查看此vip视频需支付:");
		} else {
			contentText.setText(" 查看此vip照片需支付:");
		}
		// show runs last so the popup appears with its texts already filled.
		show();
	}
	
	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		setDismissCallback(new BuyInfoCallback(this));
		// This dereferences sureButton and cancelButton, so initViews must already have run. The
		// content-view listener closes the popup on taps that reach the content view itself, while
		// the button clicks go to their own handlers.
		getContentView().setOnClickListener(new BuyInfoCloseClick(this));
		sureButton.setOnClickListener(new BuyInfoSureClick(this));
		cancelButton.setOnClickListener(new BuyInfoCancelClick(this));
	}

}
