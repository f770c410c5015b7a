/*
 * Gender filter popup with a female button and a male button. A caller sets a FindRightListener
 * and calls setGenderSelected, which marks one button as pressed and shows the popup. Button
 * clicks report onFemale or onMale and then dismiss. Taps on the content view or the head view
 * only dismiss.
 */
package com.game.hl.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.BasePopupWindow;

public class FindRightPopup extends BasePopupWindow {

	private Context context5;
	private Button femaleButton;
	private Button maleButton;
	private View headView;
	
	FindRightListener listener;
	
	public FindRightPopup(Context context, View parentView) {
		context5 = context;
		initPopup(context, parentView, R.layout.layout_find_right, 
				CommonUtils.getScreenWidth(context), CommonUtils.dpToPxRounded(context, 250), 8);
		setAnimationStyle(R.style.popupWinodw_scale); 
	}

	@Override
	protected void initViews() {
		femaleButton = (Button)getContentView().findViewById(R.id.screen_female_btn);
		maleButton = (Button)getContentView().findViewById(R.id.screen_male_btn);
		headView =  getContentView().findViewById(R.id.headView);
	}
	
	/**
	 * Gender 0 and gender 2 both press the female button, and 1 presses the male button. Any other
	 * value leaves both buttons as they were and still shows the popup.
	 */
	public void setGenderSelected(int gender) {
		switch (gender) {
		case 0:
			femaleButton.setPressed(true);
			maleButton.setPressed(false);
			break;
		case 1:
			femaleButton.setPressed(false);
			maleButton.setPressed(true);
			break;
		case 2:
			femaleButton.setPressed(true);
			maleButton.setPressed(false);
			break;
		}
		// show runs after the pressed state is set, so the popup opens with the right button
		// highlighted.
		show();
	}
	
	public void setListener(FindRightListener listener) {
		this.listener = listener;
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		setDismissCallback(new FindRightCallback(this));
		getContentView().setOnClickListener(new FindRightCloseClick(this));
		femaleButton.setOnClickListener(new FindRightFemaleClick(this));
		maleButton.setOnClickListener(new FindRightMaleClick(this));
		headView.setOnClickListener(new FindRightHeadClick(this));
	}
	

}
