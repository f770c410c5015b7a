/*
 * Displays a user profile screen that a request fetches by the "uid" intent extra, then fills with
 * head image, name, age, sex, location, grade icon, up to three labels, voice length and online
 * status. onCreate runs a fixed sequence: read extras, initViews, loadServantInfo, then
 * bindListeners. The request's callback receives this activity, and bindServantInfo is its entry
 * for filling the views. Up to three photo and video thumbnails come from local database rows,
 * re-read when the list screens return OK. Clicks play or stop a voice clip, open payment,
 * evaluation or list screens, and dismiss a one-time guide overlay.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.game.hl.R;
import com.game.hl.chat.AudioSettings;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.Photo;
import com.game.hl.entity.Video;
import com.game.hl.entity.reponseBean.BuyPhotoResp;
import com.game.hl.entity.reponseBean.BuyVedioResp;
import com.game.hl.entity.reponseBean.Servant;
import com.game.hl.entity.reponseBean.ServantInfoResp;
import com.game.hl.entity.requestBean.BuyPhotoReq;
import com.game.hl.entity.requestBean.BuyVedioReq;
import com.game.hl.entity.requestBean.ServantInfoReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.popup.BuyInfoPopup;
import com.game.hl.popup.FinishPayPopup;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.game.hl.view.normal.PromptDialog;
import com.game.hl.view.pulltozoomview.PullToZoomScrollViewEx;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class LookServantInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Back-key state: while true, the back key dismisses the matching popup instead of finishing
	 * the activity.
	 */
	boolean				photoPanelOpen = false;
	boolean				videoPanelOpen = false;
	
	private Button		backButton;
	private TextView	nameTitle;
	private PullToZoomScrollViewEx scrollView;
	private LinearLayout photoMoreButton;
	private LinearLayout videoMoreButton;
	private RelativeLayout guideLayout;
	private View guideBottom;
	private View guideMidTalk;
	private LinearLayout guideMid;
	private Button nextButton;
	/**
	 * Static, so one playing flag is shared by every instance of this activity; toggled by
	 * playVoice and stopVoice.
	 */
	private static boolean voicePlaying = false;
	String				defaultPhotoState = "1";
	String				defaultVideoState = "1";

	private FinishPayPopup photoPanel;
	BuyInfoPopup videoPanel;
	TextView photoTitle,videoTitle;
	Servant servant;
	/**
	 * Side length in pixels of each square photo or video thumbnail, computed once in onCreate.
	 */
	private int itemSize;
	private ChatContact chatState;
	private Button applyTalkButton;
	private DisplayImageOptions photoOptions;
	private DisplayImageOptions videoOptions;
    PromptDialog noticeDialog;
	private Button impressButton;
	private LinearLayout voiceLayout;
	/**
	 * Created anew on each playVoice call; onStop and the chat-start paths release it and set it
	 * to null before calling stopVoice.
	 */
	MediaPlayer mediaPlayer = null;
	private AnimationDrawable voiceAnimation = null;
	private ImageView voiceIcon;
	private TextView voiceText;
	/**
	 * Replaced in onCreate by the "fromchat" intent extra before initViews reads it, so the guide
	 * check sees the extra, not this default.
	 */
	private String fromChat = "0";
	
	/**
	 * Options with disk caching only (no memory cache) and RGB_565 bitmaps at exact scale, used
	 * for the large header image; defRes does not change the options built.
	 */
	public static DisplayImageOptions buildImageOptions(Context context, int defRes) {
		
		 CommonUtils.dpToPx(context, (float) defRes);
		 
     	return new DisplayImageOptions.Builder()
				.cacheInMemory(false)
		        .cacheOnDisk(true)
		        .bitmapConfig(Bitmap.Config.RGB_565)
		        .imageScaleType(ImageScaleType.EXACTLY)
		        .build();
	
	}
	/**
	 * Shows the progress HUD, then sends the purchase request asynchronously; BuyPhotoCallback is
	 * given this activity and both ids to handle the response.
	 */
	void buyPhoto(final String uid, final String pid) {
		
		showProgressHUD("");
    	RequestHelper.getInstance().send(LookServantInfoActivity.this, new BuyPhotoReq(uid, pid), BuyPhotoResp.class, new BuyPhotoCallback(this,uid,pid));
	}
	
	/**
	 * Must run after initViews, which assigns every view and popup referenced here; calling it
	 * earlier would dereference null fields.
	 */
	private void bindListeners() {
	
		backButton.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		guideBottom.setOnClickListener(this);
		guideMidTalk.setOnClickListener(this);
		guideMid.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);
		applyTalkButton.setOnClickListener(this);
		impressButton.setOnClickListener(this);
		
		// The photo popup and the video popup each get their own callback object holding this
		// activity.
		photoPanel.setListener(new ServantInfoCloseCallback(this));
        videoPanel.setListener(new ServantInfoPayCallback(this));

	}
	
	
	//发起购买视频请求
	final void buyVideo(String uid,String vid) {

		// Records an analytics event before the HUD and request, so the event is logged even if
		// the request later fails.
		CommonUtils.trackEvent(mContext, "发起购买视频");
		showProgressHUD("");
		RequestHelper.getInstance().send(LookServantInfoActivity.this, new BuyVedioReq(uid, vid), 
				BuyVedioResp.class, new BuyVideoCallback(this,uid,vid));
		
	}
	
	private void initViews() {

		// 获取ScrollView
		scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
		// A width-by-width layout makes the zoomable header a square as wide as the screen.
		int mScreenWidth = CommonUtils.getScreenWidth(mContext);
		LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth,
				mScreenWidth);
		scrollView.setHeaderLayoutParams(localObject);
		scrollView.setParallax(true);
		
		photoMoreButton = (LinearLayout)findViewById(R.id.photo_more_btn);
		photoMoreButton.setOnClickListener(this);
		videoMoreButton = (LinearLayout)findViewById(R.id.video_more_btn);
		videoMoreButton.setOnClickListener(this);
		
		photoTitle = (TextView)findViewById(R.id.photo_title);
		photoTitle.setText(Html.fromHtml("相册（<font color='#E74B67' >0</font>）"));
		
		videoTitle = (TextView)findViewById(R.id.video_title);
		videoTitle.setText(Html.fromHtml("视频（<font color='#E74B67' >0</font>）"));
		RelativeLayout upView = (RelativeLayout)findViewById(R.id.upView);
		// Both popups are anchored to the same upView container.
		photoPanel = new FinishPayPopup(mContext,upView);
		
		videoPanel = new BuyInfoPopup(mContext,upView);
		
		backButton = (Button)findViewById(R.id.back_btn);
		nextButton = (Button)findViewById(R.id.find_next_btn);
		applyTalkButton = (Button)findViewById(R.id.find_apply_for_talk);
		impressButton = (Button)findViewById(R.id.find_impress_list);
		// This screen hides the next button, so only back, talk and impression actions remain in
		// the title bar.
		nextButton.setVisibility(View.GONE);
		
		nameTitle = (TextView)findViewById(R.id.find_info_title_name);
		voiceLayout = (LinearLayout)findViewById(R.id.find_info_voice);
		voiceIcon = (ImageView)findViewById(R.id.iv_voice);
		voiceText = (TextView)findViewById(R.id.iv_text);
		guideLayout = (RelativeLayout)findViewById(R.id.guide_find_info);
		guideBottom = (View)findViewById(R.id.guide_find_info_bot);
		guideMidTalk = (View)findViewById(R.id.guide_find_info_mid_talk);
		guideMid = (LinearLayout)findViewById(R.id.guide_find_info_mid);
		
		// The guide overlay appears only when no "fromchat" extra was passed and the
		// "guide_find_info" preference has not yet been set to true by dismissing it.
		if(null == fromChat) {
			boolean guidedFindInfo = Prefs.getBoolean("guide_find_info");
			if(!guidedFindInfo) {
				guideLayout.setVisibility(View.VISIBLE);
				guideBottom.setVisibility(View.VISIBLE);
				guideMidTalk.setVisibility(View.VISIBLE);
				guideMid.setVisibility(View.VISIBLE);
			}
		}
		
		
		// Photo and video options differ only in placeholder drawable; both cache in memory and on
		// disk and round corners with radius 20.
		photoOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.date_default_photo) 
			.showImageOnFail(R.drawable.date_default_photo)
			.showImageForEmptyUri(R.drawable.date_default_photo)
			.cacheInMemory(true)		
	        .cacheOnDisk(true)
	        .bitmapConfig(Bitmap.Config.RGB_565)
	        .imageScaleType(ImageScaleType.EXACTLY)
	        .displayer(new RoundedBitmapDisplayer(20)) // 设置成圆角图片
			.build();
		
		videoOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.date_default_video) 
		.showImageOnFail(R.drawable.date_default_video)
		.showImageForEmptyUri(R.drawable.date_default_video)
		.cacheInMemory(true)		
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .displayer(new RoundedBitmapDisplayer(20)) // 设置成圆角图片
		.build();
	}
	
	/**
	 * Builds a new single-button prompt on each call and dismisses it from its own button
	 * listener.
	 */
	private void showNoticeDialog() {
     	
     	noticeDialog = new PromptDialog(mContext, "友情提示", "人家现在不方便啦\n晚些再来嘛");
     	noticeDialog.setSureText("好的");
     	noticeDialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {

 			@Override
 			public void onClick(DialogInterface dialog, int which) {
 				noticeDialog.dismiss();
 			}
 		});
     	noticeDialog.show();
	}
	private void startVoiceAnimation(){
		// The animation resource must resolve to an AnimationDrawable, otherwise the cast on the
		// next line fails.
		voiceIcon.setImageResource(R.anim.voice_authent_listen_small);
		voiceAnimation = (AnimationDrawable)voiceIcon.getDrawable();
		voiceAnimation.start();
	}
	private void loadServantInfo(final String uid) {
		
		showProgressHUD("");
		// Asynchronous: the HUD stays up until ServantInfoCallback handles the response for this
		// uid.
		RequestHelper.getInstance().send(LookServantInfoActivity.this, new ServantInfoReq(uid), ServantInfoResp.class, new ServantInfoCallback(this, uid));
	}

	//创建标签的视图
	private View createLabelView(String text) {
		
		// Inflated without a parent, so layout params from the item layout's root are not applied
		// until it is added to the label container.
		View view = LayoutInflater.from(this).inflate(R.layout.user_label_item, null);
		
		TextView labelView = (TextView)view.findViewById(R.id.item);
		labelView.setText(text);
		
		return view;
	}
	
	
	String servantUid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_look_servant_info);
		
		// Three thumbnails share the screen width minus 50dp; e.g. a 1080px screen where 50dp is
		// 150px gives (1080 - 150) / 3 = 310px per side.
		itemSize = (int) ((CommonUtils.getScreenWidth(this) - CommonUtils.dpToPx(this, 50f)) / 3f);
		
		// Gives the notifier this activity as its context before the chat contact for the uid is
		// looked up.
		MessageNotifier.getInstance().setContext(this);
		
		servantUid = getIntent().getStringExtra("uid");
		fromChat = getIntent().getStringExtra("fromchat");
		// May be null when the notifier has no contact for this uid; the talk button checks for
		// null before using it.
		this.chatState = MessageNotifier.getInstance().getContact(servantUid);
		initViews();
		
		loadServantInfo(servantUid);
		bindListeners();
	}

	/**
	 * Resets the icon and background and puts the audio mode back to normal, undoing MODE_IN_CALL
	 * that playVoice sets for earpiece playback.
	 */
	public void stopVoice(){
		if(voiceAnimation != null)
			voiceAnimation.stop();
		voiceIcon.setImageResource(R.drawable.sound_0_small);	
		voiceLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_bg));
		// Callers that already released the player set it to null first, so this branch is skipped
		// and stop is never called on a released player.
		if(mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		voicePlaying = false;
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
	}
	
	public void bindServantInfo(ServantInfoResp resp) {
		
		ImageView iv = (ImageView) findViewById(R.id.iv_zoom);
		
		final String imageUri = resp.data.user_head;		//需要加载的网络图片网址
		// The header image uses the disk-only options instead of the rounded thumbnail options.
		ImageLoader.getInstance().displayImage(imageUri, iv, buildImageOptions(mContext,70));
		
		
		TextView tv = (TextView) findViewById(R.id.name_info);
		tv.setText(resp.data.user_nname);
		nameTitle.setText(resp.data.user_nname);
		
		tv = (TextView) findViewById(R.id.age_info);
		tv.setText(calculateAge(resp.data.birthday));
				
		iv = (ImageView)findViewById(R.id.sex_info); 
		// Sex "1" selects the male icon; any other value selects the female icon.
		if (resp.data.sex.equals("1")) {
			
			iv.setBackgroundResource(R.drawable.info_male);
		} else {
			
			iv.setBackgroundResource(R.drawable.info_female);
		}
		
		tv = (TextView) findViewById(R.id.location_info);
		tv.setText(resp.data.location);
		
		iv = (ImageView)findViewById(R.id.level_info_img);
		// A non-empty level is parsed and used directly as an index into femaleGradeIcons; null or
		// empty falls back to index 0.
		if(resp.data.level != null && !resp.data.level.equals("")){   //接收到显示级别
			int level =  Integer.parseInt(resp.data.level);
			iv.setImageDrawable(getResources().getDrawable(UserData.getInstance().femaleGradeIcons[level]));
		}else{
			iv.setImageDrawable(getResources().getDrawable(UserData.getInstance().femaleGradeIcons[0]));
		}
		
		
		int labelCount = 3;//最多显示3个标签
		LinearLayout containerView = (LinearLayout) findViewById(R.id.label_layout);

		// Cleared first so repeated binds do not stack labels.
		containerView.removeAllViews();
		
		ArrayList<String> viewList = new ArrayList<String>();
		
		// Each label id is matched against every known label id, collecting names in response
		// order; the list is then cut to at most three.
		for (int i = 0; i < resp.data.label.size(); ++i) {
			for (int j = 0; j < UserData.getInstance().labels.size(); ++j) {
				
				if (servant.label.get(i).equals(UserData.getInstance().labels.get(j).id)) {
					
					viewList.add(UserData.getInstance().labels.get(j).name);
				}
			}
		}
		
		labelCount = Math.min(labelCount,viewList.size());
		
		for(int i=0; i<labelCount; ++i) {
			containerView.addView(createLabelView(viewList.get(i)));
		}
		
		// The length is shown with a trailing double quote, e.g. "12" becomes 12"; null or empty
		// keeps the existing text.
		if(resp.data.voice_length != null && !resp.data.voice_length.equals(""))
			voiceText.setText(resp.data.voice_length+"\"");
			
		ImageView onLineView = (ImageView)findViewById(R.id.online_status_text_info); 
		String onLineState = resp.data.online_state;
		// "1" shows the resting badge, "2" hides the badge, any other non-empty value shows the
		// chatting badge; null or empty leaves the badge as it was.
		if(onLineState != null && !onLineState.equals("")){
			if(onLineState.equals("1")){
				onLineView.setVisibility(View.VISIBLE);
				onLineView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_resting));
			}else if(onLineState.equals("2")){
				onLineView.setVisibility(View.GONE);
			}else{
				onLineView.setVisibility(View.VISIBLE);
				onLineView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chatting));
			}
		}
	}
	
	public void showPhotos(ArrayList<Photo> photos) {

		// At most three fixed image slots exist; fewer photos leave the later slots untouched,
		// still showing whatever they had.
		int maxPhotoCount = 3;
		
		maxPhotoCount = Math.min(maxPhotoCount, photos.size());
		
		for(int i=0; i<maxPhotoCount; ++i) {
		
			
			ImageView iv = null;
			
			switch(i) {
			case 0:
				iv = (ImageView)findViewById(R.id.photo_one);
				break;

			case 1:
				iv = (ImageView)findViewById(R.id.photo_two);
				break;

			case 2:
				iv = (ImageView)findViewById(R.id.photo_three);
				break;
				
			default :
				return;
			}
			
			// The params object is edited in place and not set back on the view, so the new size
			// takes effect on the view's next layout pass.
			ViewGroup.LayoutParams params = iv.getLayoutParams();
			params.width = itemSize;
			params.height = itemSize;
			
			final Photo photo = photos.get(i);
			
			final String imageUri = photo.getThumburl();		//需要加载的网络图片网址
			ImageLoader.getInstance().displayImage(imageUri, iv, photoOptions);
			// The listener gets the whole list, not only the three shown, along with the tapped
			// photo.
			iv.setOnClickListener(new PhotoClickListener(this, photo, photos));
		}
	}
	
	/**
	 * Reads Photo rows whose sid column equals the given id; on any exception the error is printed
	 * and the rows collected so far, usually none, are returned.
	 */
	public ArrayList<Photo> queryPhotos(String dynamicId) {
		
		ArrayList<Photo> photos = new ArrayList<Photo>();
		
		try {
			
			Select select = new Select();
			
			List photoList = select.all().from(Photo.class).where("sid = ?", dynamicId).execute();
			for(Iterator it = photoList.iterator(); it.hasNext();) {
				Photo photo = (Photo) it.next();
				photos.add(photo);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return photos;
	}
	
	/**
	 * Same three-slot scheme as showPhotos, using video cover images and the video placeholder.
	 */
	public void showVideos(ArrayList<Video> videos) {

		int maxVideoCount = 3;
		
		maxVideoCount = Math.min(maxVideoCount, videos.size());
		
		for(int i=0; i<maxVideoCount; ++i) {
		
			
			ImageView iv = null;
			
			switch(i) {
			
			case 0:
				iv = (ImageView)findViewById(R.id.video_one);
				break;

			case 1:
				iv = (ImageView)findViewById(R.id.video_two);
				break;

			case 2:
				iv = (ImageView)findViewById(R.id.video_three);
				break;
				
			default :
				return;
			}
			
			
			ViewGroup.LayoutParams params = iv.getLayoutParams();
			params.width = itemSize;
			params.height = itemSize;
			
			final Video video = videos.get(i);
			
			final String imageUri = video.getImg();		//需要加载的网络图片网址
			ImageLoader.getInstance().displayImage(imageUri, iv, videoOptions);
			iv.setOnClickListener(new VideoClickListener(this, video));
		}
	}
	
	/**
	 * Reads Video rows whose sid column equals the given id; an exception is printed and yields
	 * the rows collected so far.
	 */
	public ArrayList<Video> queryVideos(String dynamicId) {
		
		ArrayList<Video> videos = new ArrayList<Video>();
		
		try {
			
			Select select = new Select();
			
			List videoList = select.all().from(Video.class).where("sid = ?", dynamicId).execute();
			for(Iterator it = videoList.iterator(); it.hasNext();) {
				Video video = (Video) it.next();
				videos.add(video);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
		return videos;
	}
	
	/**
	 * Age is the current year minus the text before the first "-"; an empty or non-numeric year
	 * gives 0. Month and day are ignored and a future year clamps to 0. E.g. a birthday ten
	 * years before the current year returns "10" whatever its month.
	 */
	public String calculateAge(String dateText) {
		
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		
		String datas[] = dateText.split("-");
		
		int diff;
		try {
			diff = year - Integer.valueOf(datas[0]);
		} catch (NumberFormatException e) {
			diff = 0;
		}
		
		diff = diff > 0 ? diff : 0;

		return String.valueOf(diff);
	}
    private int pendingRequestCode = -1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 from the payment screen (request 100) shows the finish popup with the head
		// image and marks it open so back dismisses it.
		if(requestCode == 100 && resultCode == 1) {
			photoPanel.showHead(servant.user_head);
			photoPanelOpen = true;
		}
		// Requests 99 and 98 come from the photo and video list screens; on OK the thumbnails are
		// rebuilt from the local database using the profile uid as sid.
		if(requestCode == 99 && resultCode == RESULT_OK) {
			ArrayList<Photo> photos = queryPhotos(servantUid);
			showPhotos(photos);
		}
		
		if(requestCode == 98 && resultCode == RESULT_OK) {
			
			ArrayList<Video> videos = queryVideos(servantUid);
			showVideos(videos);
		}
	}
	
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	
	// Back always returns true: first it dismisses an open popup, photo before video, and only
	// with none open does it finish.
	if(keyCode == KeyEvent.KEYCODE_BACK) {
		if(photoPanelOpen) {
			photoPanelOpen = false;
			photoPanel.dismiss();
		} else if(videoPanelOpen) {
			videoPanelOpen = false;
			videoPanel.dismiss();
		} else
			finish();
		return true;
	}
	
	return super.onKeyDown(keyCode, event);
}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		
		case R.id.back_btn:
			finish();
			break;
			
		case R.id.find_info_voice:
			if(servant != null){
				// The voice area toggles: a tap while playing stops, otherwise it plays the
				// profile's show_voice path.
				if(voicePlaying){
					stopVoice();
				}
				else{
					playVoice(servant.show_voice);
				}
			}
			break;
		// All four guide views accept a tap; each hides the whole overlay and stores the flag so
		// it never shows again.
		case R.id.guide_find_info:
			guideLayout.setVisibility(View.GONE);
			guideBottom.setVisibility(View.GONE);
			guideMidTalk.setVisibility(View.GONE);
			guideMid.setVisibility(View.GONE);
			Prefs.putBoolean("guide_find_info", true);
			break;
		case R.id.guide_find_info_bot:
			guideLayout.setVisibility(View.GONE);
			guideBottom.setVisibility(View.GONE);
			guideMidTalk.setVisibility(View.GONE);
			guideMid.setVisibility(View.GONE);
			Prefs.putBoolean("guide_find_info", true);
			break;
		case R.id.guide_find_info_mid:
			guideLayout.setVisibility(View.GONE);
			guideBottom.setVisibility(View.GONE);
			guideMidTalk.setVisibility(View.GONE);
			guideMid.setVisibility(View.GONE);
			Prefs.putBoolean("guide_find_info", true);
			break;
		case R.id.guide_find_info_mid_talk:{
			
			CommonUtils.trackEvent(mContext, "点击开始聊天按钮");
			guideLayout.setVisibility(View.GONE);
			guideBottom.setVisibility(View.GONE);
			guideMidTalk.setVisibility(View.GONE);
			guideMid.setVisibility(View.GONE);
			Prefs.putBoolean("guide_find_info", true);
			// Released and nulled before stopVoice so stopVoice only resets the UI and audio mode,
			// without touching the released player.
			if(mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
				stopVoice();
			}
			if(servant == null) break;
			// Online state "1" (the resting badge) shows the unavailable notice; any other state
			// opens payment with request code 100, whose result 1 opens the finish popup.
			if(servant.online_state.equals("1")){
				showNoticeDialog();
			}else{
			
				Intent intent = new Intent();
				intent.setClass(mContext, PayMoneyActivity.class);
				intent.putExtra("u_id",servant.uid);
				startActivityForResult(intent, 100);
			}
			break;
		}
		case R.id.photo_more_btn:

			CommonUtils.trackEvent(mContext, "点击相册更多按钮");
			if(servant == null) break;
			// Null, empty or "0" counts show a toast instead of opening the list.
			if(TextUtils.isEmpty(servant.photos_count) || servant.photos_count.equals("0")) {
				Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
				break;
			}
			// Disabled to block a double launch; onResume re-enables it when this screen returns
			// to the foreground.
			photoMoreButton.setClickable(false);
			Intent intent = new Intent(this,PhotoListActivity.class);
			intent.putExtra("uid", servantUid);
			startActivityForResult(intent, 99);
			break;
			
		case R.id.video_more_btn:
			
			CommonUtils.trackEvent(mContext, "点击视频更多按钮");
			if(servant == null) break;
			if(TextUtils.isEmpty(servant.videos_count) || servant.videos_count.equals("0")) {
				Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
				break;
			}
			videoMoreButton.setClickable(false);
			Intent videoListIntent = new Intent(this,VideoListActivity.class);
			videoListIntent.putExtra("uid", servantUid);
			startActivityForResult(videoListIntent, 98);
			break;
			
		case R.id.find_apply_for_talk:
			if(servant != null){
				
				// With an active chat for this contact, result 1 is returned and the screen
				// closes, so the caller can return to that chat.
				if(chatState != null && chatState.isChatting()) {
					setResult(1, new Intent());
					finish();
				} else {
					CommonUtils.trackEvent(mContext, "点击申请聊天按钮");
					if(mediaPlayer != null) {
						mediaPlayer.release();
						mediaPlayer = null;
						stopVoice();
					}
					if(servant.online_state.equals("1")){
						showNoticeDialog();
					}else{
				 
						Intent intent2 = new Intent();
						intent2.setClass(mContext, PayMoneyActivity.class);
						intent2.putExtra("u_id",servant.uid);
						startActivityForResult(intent2, 100);
					}
				}
			}
			break;
			
		case R.id.find_impress_list:{
			if(servant != null){
				CommonUtils.trackEvent(mContext, "点击印象评价按钮");
				final Intent in = new Intent();
				in.setClass(mContext, LookServantEvaluateActivity.class);
				in.putExtra("sid", servant.uid);
				startActivity(in);
			}
			break;
		}
		
		}
		
	}
	public void playVoice(String path){
		// Null or empty paths return without touching audio state or the current player.
		if(path == null || path.equals(""))
			return;
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
		voiceLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_bg));
		 mediaPlayer = new MediaPlayer();
		 // The chat SDK's speaker setting picks the route: speaker on the ring stream in normal
		 // mode, or earpiece on the voice-call stream in in-call mode.
		 if(EMChatManager.getInstance().getChatOptions().getUseSpeaker()){
				// 免提（扬声器）
				am.setMode(AudioManager.MODE_NORMAL);
				am.setSpeakerphoneOn(true);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			
			}else{
				// 听筒
				am.setSpeakerphoneOn(false);// 关闭扬声器
				// 把声音设定成Earpiece（听筒）出来，设定为正在通话中
				am.setMode(AudioManager.MODE_IN_CALL);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			
			}
		 // prepare is synchronous, so a bad path or network failure throws here; the catch
		 // releases the new player, and no animation starts.
		 try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new AudioCompletionListener());
			// The flag is set before start so a start failure still leaves it true.
			voicePlaying = true;
			mediaPlayer.start();
			startVoiceAnimation();
		} catch (Exception e) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
         
	}

	/**
	 * Inner class, so completion can call stopVoice on the owning activity to reset the icon and
	 * audio mode.
	 */
	class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	    @Override
		public void onCompletion(MediaPlayer mp) {
	    	stopVoice();   
		}
	}
	
	@Override
	protected void onPause() {
	      
	        super.onPause();
	        // Stops the shared chat audio player from AudioSettings; this activity's own voice
	        // player is handled in onStop instead.
	        if ((AudioSettings.isPlaying) && (AudioSettings.currentPlayer != null)) {
	            AudioSettings.currentPlayer.stopPlay();
	        }
	    
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Restores the list buttons disabled when their list screens were launched.
		photoMoreButton.setClickable(true);
		videoMoreButton.setClickable(true);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Releases the voice player when the screen is no longer visible, then resets the
		// animation, flag and audio mode.
		if(mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			stopVoice();
		}
	}
}
