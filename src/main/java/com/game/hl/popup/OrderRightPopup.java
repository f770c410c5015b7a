/*
 * Popup with three selectable rows, chat, normal and wait, each holding a check box. A caller sets
 * an OrderRightListener and calls setStatus, which checks the box for the current mode and shows
 * the popup. Clicks are handled on the row layouts, not on the check boxes. Each row reports
 * onChatSelected, onNormalSelected or onWaitSelected and then dismisses. Taps on the content view
 * or the head view only dismiss.
 */
package com.game.hl.popup;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.BasePopupWindow;

public class OrderRightPopup extends BasePopupWindow{

	private Context context3;
	private RelativeLayout chatLayout;
	private RelativeLayout normalLayout;
	private RelativeLayout waitLayout;
	private CheckBox chatCheck;
	private CheckBox normalCheck;
	private CheckBox waitCheck;
	private View headView;
	
	OrderRightListener listener;
	
	public OrderRightPopup(Context context, View parentView) {
		context3 = context;
		initPopup(context, parentView, R.layout.layout_order_right, 
				CommonUtils.getScreenWidth(context), CommonUtils.dpToPxRounded(context, 250), 8);
		setAnimationStyle(R.style.popupWinodw_scale); 
	}

	@Override
	protected void initViews() {
		chatCheck = (CheckBox)getContentView().findViewById(R.id.btnChat);
		normalCheck = (CheckBox)getContentView().findViewById(R.id.btnNormal);
		waitCheck = (CheckBox)getContentView().findViewById(R.id.btnWait);
		chatLayout = (RelativeLayout)getContentView().findViewById(R.id.layout_chat);
		normalLayout = (RelativeLayout)getContentView().findViewById(R.id.layout_normal);
		waitLayout = (RelativeLayout)getContentView().findViewById(R.id.layout_wait);
		headView =  getContentView().findViewById(R.id.headView);
	}
	
	/**
	 * Way 1 checks wait, 2 checks normal and 3 checks chat, clearing the other two boxes. Any
	 * other value keeps the current checks and still shows the popup.
	 */
	public void setStatus(int way) {
		switch (way) {
		case 1:
			chatCheck.setChecked(false);
			normalCheck.setChecked(false);
			waitCheck.setChecked(true);
			break;
		case 2:
			chatCheck.setChecked(false);
			normalCheck.setChecked(true);
			waitCheck.setChecked(false);
			break;
		case 3:
			chatCheck.setChecked(true);
			normalCheck.setChecked(false);
			waitCheck.setChecked(false);
			break;
		}
		// show runs after the checks are set, so the popup opens showing the current mode.
		show();
	}
	
	public void setListener(OrderRightListener listener) {
		this.listener = listener;
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		setDismissCallback(new OrderRightCallback(this));
		getContentView().setOnClickListener(new OrderRightCloseClick(this));
		// Listeners are set on the row layouts, so a click on a row reports that row's choice
		// through its handler class.
		chatLayout.setOnClickListener(new OrderRightChatClick(this));
		normalLayout.setOnClickListener(new OrderRightNormalClick(this));
		waitLayout.setOnClickListener(new OrderRightWaitClick(this));
		headView.setOnClickListener(new OrderRightHeadClick(this));
	}

}
