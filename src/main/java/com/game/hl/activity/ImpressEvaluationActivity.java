/*
 * Shows a contact's avatar and lets the user type and submit an impression evaluation of them.
 * onCreate runs initData, initViews and bindListeners in that order, because initViews reads the
 * contact and image options that initData sets. Pressing submit checks that the text is not blank
 * and then sends the request. The reply goes to ImpressAssessCallback with this activity.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ImpressAssessResp;
import com.game.hl.entity.requestBean.ImpressAssessReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImpressEvaluationActivity extends BaseActivity implements View.OnClickListener{
	private ImageView headImg;
	EditText contentEdit;
	TextView remindText;
	private Button backBtn;
	private Button submitBtn;
	
	private String uid;
	private ChatContact user;
	
	/**
	 * Corner radius in pixels for RoundedBitmapDisplayer; 200 rounds a typical avatar into a
	 * circle.
	 */
	int avatarRadius = 200;
	private DisplayImageOptions displayOptions; 
	
	public void initData() {
		uid = getIntent().getStringExtra("uid");
		// The uid extra comes from the launching Intent. initViews calls getHeader on the result,
		// so uid must name a contact that MessageNotifier knows.
		user = MessageNotifier.getInstance().getContact(uid);
		
		// Avatars use the disk cache but not the memory cache, RGB_565 and power-of-two
		// subsampling. An empty URI shows the default user picture.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.talk_pic_user)
		.displayer(new RoundedBitmapDisplayer(avatarRadius))
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
	}
	
	public void submitImpress(String sid, String content){
		CommonUtils.trackEvent(mContext, "点击印象评价按钮");
		showProgressHUD("");
		// The request gets the given id, a null second field and the untrimmed content.
		RequestHelper.getInstance().send(mContext, new ImpressAssessReq(sid, null, content), ImpressAssessResp.class, new ImpressAssessCallback(this));
	}
	
	public void initViews() {
		backBtn = (Button)findViewById(R.id.back_btn);
		contentEdit = (EditText)findViewById(R.id.impress_eva_content);
		remindText = (TextView)findViewById(R.id.impress_eva_word_remind);
		submitBtn = (Button)findViewById(R.id.impress_eva_submit_btn);
		headImg = (ImageView)findViewById(R.id.impress_head_img);
		
		// Moves initial focus onto the reminder text so the edit field does not hold focus when
		// the screen opens.
		remindText.setFocusable(true);
		remindText.setFocusableInTouchMode(true);
		remindText.requestFocus();
		
		// With no header URL the ImageView keeps whatever its layout gives it.
		if(user.getHeader() != null){
			ImageLoader.getInstance().displayImage(user.getHeader(), headImg, displayOptions);
		}
	}

	public void bindListeners() {
		backBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		contentEdit.addTextChangedListener(new ImpressTextWatcher(this));
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.impress_eva_submit_btn:
			// "\\s*" strips every whitespace character, so input such as "  \n " becomes "" and
			// shows the prompt instead of sending.
			String temp = contentEdit.getText().toString().replaceAll("\\s*","");
			if("".equals(temp)){
				CommonUtils.showToast(mContext, "请输入你印象评价的内容");
			}else{
				// The text sent keeps its original spacing; the stripped copy only serves the
				// emptiness check.
				String content = contentEdit.getText().toString();
				// The contact's uid is passed as the first argument of submitImpress.
				submitImpress(uid, content);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_impress_evaluation);
		MessageNotifier.getInstance().setContext(this);
		initData();
		initViews();
		bindListeners();
	}
	
}
