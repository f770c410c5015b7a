/*
 * Full-screen dialog popup that shows an avatar with sure and cancel buttons, wired the same way
 * as the buy popup. A caller sets a FinishPayListener, then calls showHead with an image uri. The
 * avatar loads through Universal Image Loader and the popup is shown. Sure and cancel report
 * onSure or onCancel before dismissing, and a tap on the content view dismisses without telling
 * the listener. The listener field is package-private so the handler classes in this package can
 * read it directly.
 */
package com.game.hl.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.BasePopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class FinishPayPopup extends BasePopupWindow {

	private Context context6;
	private LinearLayout layout;
	private ImageView headImage;
	private TextView titleText;
	private TextView contentText;
	private Button sureButton;
	private Button cancelButton;
	
	FinishPayListener listener;
	private DisplayImageOptions displayOptions;
	
	public FinishPayPopup(Context context, View parentView) {
		context6 = context;
		// The window covers the whole screen; the visible box inside it is sized in initViews.
		initPopup(context, parentView, R.layout.layout_finish_pay, 
				CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context), 7);
		// Same avatar options as ChatLookInfoPopup: the default drawable for an empty uri,
		// radius-200 rounding, disk cache without memory cache, RGB_565 bitmaps and power-of-two
		// downsampling.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.talk_pic_user)
		.displayer(new RoundedBitmapDisplayer(200)) 
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.build();
		setAnimationStyle(R.style.popupWinodw_dialog); 
	}

	@Override
	protected void initViews() {
		headImage = (ImageView)getContentView().findViewById(R.id.finish_pay_head);
		titleText = (TextView)getContentView().findViewById(R.id.finish_pay_title);
		contentText = (TextView)getContentView().findViewById(R.id.finish_pay_content);
		sureButton = (Button)getContentView().findViewById(R.id.finish_pay_sure); 
		cancelButton = (Button)getContentView().findViewById(R.id.finish_pay_cancel);
		layout = (LinearLayout)getContentView().findViewById(R.id.finish_pay_layout);
		
		// The cast requires the box's parent in layout_finish_pay to be a RelativeLayout. The box
		// is fixed at 300 by 320 dp, which is 40 dp taller than the buy box, converted to rounded
		// pixels.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)layout.getLayoutParams();
		lp.width = CommonUtils.dpToPxRounded(context6, 300);
		lp.height = CommonUtils.dpToPxRounded(context6, 320);
		layout.setLayoutParams(lp);
	}

	public void setListener(FinishPayListener listener) {
		this.listener = listener;
	}
	
	public void showHead(String head){
		// A null or empty uri makes the loader show the default user drawable. Loading is
		// asynchronous, so show runs without waiting for the image.
		ImageLoader.getInstance().displayImage(head, headImage, displayOptions);
		show();
	}
	
	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		setDismissCallback(new FinishPayCallback(this));
		// The buttons are dereferenced here, so initViews must already have set them.
		getContentView().setOnClickListener(new FinishPayCloseClick(this));
		sureButton.setOnClickListener(new FinishPaySureClick(this));
		cancelButton.setOnClickListener(new FinishPayCancelClick(this));
	}

}
