/*
 * Popup that shows a chat contact's avatar and asks the user to choose between sure and awhile. A
 * caller sets a ChatLookInfoListener, then calls showUserInfo with a user id. The contact is
 * fetched from the MessageNotifier singleton, and its header image is loaded through Universal
 * Image Loader before the popup is shown. The sure button reports onSure. Both the awhile button
 * and any tap on the content view report onAwhile. Each handler then dismisses the popup.
 */
package com.game.hl.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.BasePopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ChatLookInfoPopup extends BasePopupWindow {

	private LinearLayout layout;
	private TextView contentText;
	private ImageView headImage;
	private Button sureButton;
	private Button awhileButton;
	
	ChatLookInfoListener listener;
	private Context context4;
	private DisplayImageOptions displayOptions;
	
	public ChatLookInfoPopup(Context context, View parentView) {
		context4 = context;
		initPopup(context, parentView, R.layout.layout_chat_look_info, 
				CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context), 7);
		// Avatar options: the default user drawable for an empty uri, and corner radius 200 px so
		// small avatars come out round. Images are cached on disk only, with EXIF rotation
		// applied, RGB_565 bitmaps and power-of-two downsampling to keep memory low.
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
		headImage = (ImageView)getContentView().findViewById(R.id.popup_look_head);
		contentText = (TextView)getContentView().findViewById(R.id.popup_look_content);
		sureButton = (Button)getContentView().findViewById(R.id.popup_look_sure); 
		awhileButton = (Button)getContentView().findViewById(R.id.popup_look_awhile);
		layout = (LinearLayout)getContentView().findViewById(R.id.popup_look_layout);
	}

	public void setListener(ChatLookInfoListener listener) {
		this.listener = listener;
	}

	public void showUserInfo(String userId) {
		// The contact for userId must exist, because its header field is read with no null check.
		// That header string is the image uri passed to the loader.
		ChatContact contact = MessageNotifier.getInstance().getContact(userId);
		ImageLoader.getInstance().displayImage(contact.header, headImage, displayOptions);
		// displayImage loads asynchronously, so the popup can appear before the avatar has
		// finished loading.
		show();
	}
	
	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		setDismissCallback(new ChatLookInfoCallback(this));
		// Unlike the other popups in this package, a background tap here is reported to the
		// listener as onAwhile instead of only dismissing.
		getContentView().setOnClickListener(new ChatLookInfoHeadClick(this));
		sureButton.setOnClickListener(new ChatLookInfoSureClick(this));
		awhileButton.setOnClickListener(new ChatLookInfoAwhileClick(this));
	}
}
