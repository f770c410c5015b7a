/*
 * Backs the chat screen's ListView with one conversation's messages, read live from the chat SDK
 * by position. getView inflates or reuses a row of one of six layouts (text, image or voice, each
 * sent or received), fills in avatar, level badge, read receipts and timestamp, then passes the
 * row to a bind method for its message type. Each bind method draws its content and acts on send
 * status: it shows progress or failure, starts a send, or schedules a per-message Timer kept in
 * the timers map. Callbacks come back to the UI through refreshSendStatus and the
 * MessageAdapterHandler, which reloads the list and scrolls it.
 */
package com.game.hl.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;
import com.game.hl.R;
import com.game.hl.activity.ChatActivity;
import com.game.hl.core.ChatContact;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Gift;
import com.game.hl.entity.reponseBean.Issue;
import com.game.hl.entity.reponseBean.IssueVip;
import com.game.hl.image.ImageLoadTask;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.BitmapMemoryCache;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.ImageFileUtils;
import com.game.hl.utils.SmileUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orm.query.Select;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 消息的adapter.
 */
public class MessageAdapter extends BaseAdapter{

	/**
	 * Same object as context, cast once in the constructor; the constructor therefore needs an
	 * Activity, and the voice and image code further casts it to ChatActivity.
	 */
	Activity activity;
	Context context;

	/**
	 * Conversation id, used to fetch the conversation and passed to the voice click handler.
	 */
	private String chatId;
	/**
	 * 发送中图片消息的进度计时器,按消息id保存
	 */
	private Map<String,Timer> timers = new Hashtable<String, Timer>();
	/**
	 * Built from the constructor's context and used only by inflateRow.
	 */
	private LayoutInflater inflater;
	private int defaultImageRes = R.drawable.default_image;//默认图片
	
	/**
	 * Avatar options: a 200 px corner radius with RGB_565 and power-of-two downsampling keeps
	 * avatar bitmaps small; talk_pic_user shows when the URL is empty.
	 */
	DisplayImageOptions roundedOptions;//圆角的options
	
	/**
	 * Source of truth for getCount, getItem and getItemViewType; reads go straight to the SDK
	 * conversation, so new messages appear after notifyDataSetChanged without copying.
	 */
	EMConversation conversation;

	/**
	 * The context must be an Activity, because of the cast that follows.
	 */
	public MessageAdapter(Context context, String chatId) {
		this.chatId = chatId;
		this.context = context;
		inflater = LayoutInflater.from(context);
		activity = (Activity) context;
		this.conversation = EMChatManager.getInstance().getConversation(chatId);
		
		// Image options for message pictures: the default image stands in while loading and for
		// empty URIs; images are cached on disk but not in memory.
		defaultOptions = new DisplayImageOptions.Builder()
			.showStubImage(defaultImageRes)//默认的显示图片
			.showImageForEmptyUri(defaultImageRes)
			.considerExifParams(true)//这个属性是设置图片是否需要校正角度
			.cacheInMemory(false)//这个属性是设置是否把图片放入内存
			.cacheOnDisk(true)
			.build();
		
	    roundedOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.talk_pic_user)
		.displayer(new RoundedBitmapDisplayer(200))//圆角框
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片缩小方式
		.build();
	}
	/**
	 * Array snapshot of the conversation, filled by the handler's refresh; it stays null until the
	 * first what-0 message is handled, and the scroll-to-end case reads its length.
	 */
	EMMessage[] messages = null;
	private DisplayImageOptions defaultOptions;

	/**
	 * Must match the range of getItemViewType (0 to 5) so ListView only recycles a row into a
	 * position of the same layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 6;
	}

	//这个方法是根据type创建不同的行的内容
	private View  inflateRow(EMMessage message,int type){
		View row;
		switch (message.getType()) {
		case IMAGE:
			row = message.direct == Direct.RECEIVE? 
			inflater.inflate(R.layout.row_received_picture, null): 
			inflater.inflate(R.layout.row_sent_picture, null);
			break;
		case VOICE:
			row = message.direct == Direct.RECEIVE?
			inflater.inflate(R.layout.row_received_voice, null):
			inflater.inflate(R.layout.row_sent_voice, null);
			break;
		default:
			row = message.direct == Direct.RECEIVE? 
			inflater.inflate(R.layout.row_received_message, null)
			: inflater.inflate(R.layout.row_sent_message, null);
			break;
		}
		return row;
	}
	
	/**
	 *填充文本消息内容到指定的行
	 * 
	 */
	@SuppressWarnings("unchecked")
	private void bindTextRow(final EMMessage message,MessageViewHolder holder,final int position){
		// Absent attributes fall back to empty strings and 0, so old plain messages show no notice
		// and no option list.
		String issue_type = message.getStringAttribute("issue_type","");
		String issue_id = message.getStringAttribute("issue_id", "");
		String robot_issue = message.getStringAttribute("robot_issue", "");
		int show_type = message.getIntAttribute("show_type", 0);
		String show_text = message.getStringAttribute("show_text", "");
		// The notice shows only when show_type is 1 and show_text is non-empty; every other case
		// hides it, so a recycled row never keeps an old notice.
		if(show_type==1)
		{
			if(show_text!=null&&!"".equals(show_text))
			{
				holder.safeNotifyText.setVisibility(View.VISIBLE);
				holder.safeNotifyText.setText(show_text);
			}else
			{
				holder.safeNotifyText.setVisibility(View.GONE);
			}
		}else
		{
			holder.safeNotifyText.setVisibility(View.GONE);
		}
		
		if(issue_type!=null&&!"".equals(issue_type))
		{
			// Type "1" looks up the question in the local Issue table by tid; type "2" uses the
			// IssueVip table.
			if(issue_type.equals("1"))
			{
				// Synchronous database query on the UI thread during binding; executeSingle yields
				// null when no row has this tid.
				Issue issueOBJ = (Issue) new Select().from(Issue.class).where("tid = ?",issue_id).executeSingle();
				if(issueOBJ!=null)
				{
					holder.messageList.setVisibility(View.VISIBLE);
					Gson gson = new Gson();
					List<String> options = CommonUtils.parseList(gson,issueOBJ.option);
					IssueOptionAdapter adapter = new IssueOptionAdapter(this, context, options,issueOBJ,robot_issue);
					holder.messageList.setAdapter(adapter);
					holder.messageList.setOnItemClickListener(new IdleItemClickListener(this));
				}else
				{
					//如果问题类表为空，重新开始下载问题列表
					CommonUtils.fetchQuestions("0",activity);
					CommonUtils.fetchVipQuestions("0", activity);
					holder.messageList.setVisibility(View.GONE);
				}
			}else if(issue_type.equals("2"))
			{
				IssueVip issueOBJ = (IssueVip) new Select().from(IssueVip.class).where("tid = ?",issue_id).executeSingle();
				if(issueOBJ!=null)
				{
					holder.messageList.setVisibility(View.VISIBLE);
					Gson gson = new Gson();
					List<String> options = CommonUtils.parseList(gson,issueOBJ.option);
					VipOptionAdapter adapter = new VipOptionAdapter(this, context, options,issueOBJ);
					holder.messageList.setAdapter(adapter);
					holder.messageList.setOnItemClickListener(new UnusedItemClickListener(this));
				}else
				{
					//如果问题类表为空，重新开始下载问题列表
					CommonUtils.fetchQuestions("0",activity);
					CommonUtils.fetchVipQuestions("0", activity);
					holder.messageList.setVisibility(View.GONE);
				}
			}
		}else
		{
			holder.messageList.setVisibility(View.GONE);
		}
		
		// SmileUtils turns emoji codes in the text into image spans, so the text is set as
		// SPANNABLE.
		String text = ((TextMessageBody) message.getBody()).getMessage();
		Spannable span = SmileUtils.getSmiledText(context, text);
		// 设置内容
		holder.contentText.setText(span, BufferType.SPANNABLE);
		
		// Only sent messages show status. A message that is neither sent, failed nor in progress
		// has not been sent yet, so binding it starts the send.
		if (message.direct == Direct.SEND) {
			switch (message.status) {
			case SUCCESS: // 发送成功
				holder.progressBar.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.GONE);
				break;
			case FAIL: // 发送失败
				holder.progressBar.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS: // 发送中
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.statusIcon.setVisibility(View.GONE);
				break;
			default:
				// 发送消息
				sendMessage2(message, holder);
			}
		}

	}

	/**
	 *填充图片消息内容到指定的行
	 * 
	 */
	@SuppressWarnings("deprecation")
	private void bindImageRow(final EMMessage message,final MessageViewHolder holder,final int position,View convertView){
	
		String is_gift = message.getStringAttribute("is_gift","");
		
		// Tags the progress bar with the row position; other code can compare it when the row is
		// recycled.
		holder.progressBar.setTag(position);
		
		holder.iv.setOnLongClickListener(new LongClickListener(this));
		String localUrl = null;
		if (message.direct == Direct.RECEIVE) {
			// A received image still downloading shows the default picture and attaches a download
			// callback that updates this holder.
			if (message.status == Status.INPROGRESS) {
				holder.iv.setImageResource(defaultImageRes);
				showDownloadProgress(message, holder);
			} else {
				//接收的消息
				holder.progressBar.setVisibility(View.GONE);
				holder.progressText.setVisibility(View.GONE);
				holder.iv.setImageResource(defaultImageRes);
				ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
				// Only once the SDK has a local path is the image loaded, using the remote URL as
				// the full image path and the thumbnail URL for the small one.
				if (imgBody.getLocalUrl() != null) {
					//原始地址
					localUrl = imgBody.getRemoteUrl();
					String remoteSuffix = ImageFileUtils.getImagePath(localUrl);
					//组装成缩略图的地址
					String thumNailSuffix =  ImageFileUtils.getThumbnailImagePath(imgBody.getThumbnailUrl());
					loadImage(thumNailSuffix, holder.iv,remoteSuffix, localUrl, message);
					//判断是否是礼物，是礼物就提示并标记为已显示
					if(is_gift!=null&&is_gift.equals("1")&&message.getFrom().equals(((ChatActivity)context).getChatUserId())&&((ChatActivity)context).getRecordedCount()>0)
					{
						ChatContact contact =MessageNotifier.getInstance().getContact(((ChatActivity)context).getChatUserId());
						String name ;
						if(contact!=null)
						{
							name =contact.getByname()+"赠送了您一个礼物";
						}else
						{
							name ="赠送了您一个礼物";
						}
						Toast.makeText(context, name, Toast.LENGTH_SHORT).show();
						List<Gift> gifts =  new ArrayList<Gift>();
						gifts.addAll(MessageNotifier.getInstance().loadGifts(message.getFrom()));
						// Marks each stored gift from this sender as shown and saves it; resetting
						// the count to 0 afterwards keeps the toast from repeating when the row is
						// rebound.
						for(int i = 0;i<gifts.size();i++)
						{
							gifts.get(i).setIs_show("1");
							gifts.get(i).save();
						}
						((ChatActivity)context).setRecordedCount(0);
					}
				}
			}
			// Received rows stop here; the send-status handling below is only for sent images.
			return;
		}

		// 发送的消息
		ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
		localUrl = imgBody.getLocalUrl();
		//布置图片消息的时候需要显示的一些东西:1,显示图片**注意需要组装的简略图的地址**2，显示动画
		if (localUrl != null && new File(localUrl).exists()) {
			loadImage(ImageFileUtils.getThumbnailImagePath(localUrl), holder.iv, localUrl, null, message);
		} else {
			loadImage(ImageFileUtils.getThumbnailImagePath(localUrl), holder.iv, localUrl, "chat/image/", message);
		}

		switch (message.status) {
		case SUCCESS: // 发送成功
			holder.progressBar.setVisibility(View.GONE);
			holder.progressText.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.GONE);
			break;
		case FAIL: // 发送失败
			holder.progressBar.setVisibility(View.GONE);
			holder.progressText.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS: // 发送中
			holder.statusIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			// Only one progress timer per message id: rebinding a row that is still sending keeps
			// the timer already running and does not start another. The task gets the timer and
			// ticks every 500 ms from the start.
			if(!timers.containsKey(message.getMsgId())){
				Timer timer = new Timer();
				timers.put(message.getMsgId(), timer);
				timer.schedule(new ProgressUpdateTask(this,holder,message,timer), 0, 500);
			}
			break;
		default:
			// 发送消息
			resendMessage(message, holder);
		}

	}
	/**
	 * Draws the thumbnail straight from the memory cache when present and wires the click to open
	 * the full image. On a miss it starts an ImageLoadTask with the same paths and the view, which
	 * does the loading in the background. It returns true in both cases.
	 */
	private boolean loadImage (String thumbernailPath, ImageView iv,String realImagePath, String showDir, final EMMessage message) {
		EMLog.d("###", "local = "+ realImagePath + " remote: " + showDir );
		Bitmap bitMap = BitmapMemoryCache.getInstance().get(thumbernailPath);
		
		//显示图片的地址是否是在缓存中
		Log.i("six", "thumbernailPath =="+thumbernailPath);
		if (bitMap!=null) {
			iv.setImageBitmap(bitMap);
			iv.setClickable(true);
			iv.setOnClickListener(new ImageClickListener(this,realImagePath,message,showDir));
			return true;
		}else{
			ImageLoadTask asyn = new ImageLoadTask();
			asyn.execute(thumbernailPath, realImagePath, showDir, message.getChatType(), iv, activity,message);
		}
		
		return true;
	}
	
	/**
	 *下载图片进度条
	 * 
	 */
	private void showDownloadProgress(EMMessage message, MessageViewHolder holder) {
		System.err.println("!!! show download image progress");
		FileMessageBody fileMessageBody = (FileMessageBody) message.getBody();
		if(holder.progressBar!=null){
			holder.progressBar.setVisibility(View.VISIBLE);
		}
		if(holder.progressText!=null){
			holder.progressText.setVisibility(View.VISIBLE);
		}
		fileMessageBody.setDownloadCallback(new ImageProgressCallback(this,message,holder));
	}
	
	/**
	 *填充声音消息内容到指定的行
	 * 
	 */
	private void bindVoiceRow(EMMessage message,MessageViewHolder holder,int position,View convertView){

		VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
		holder.durationText.setText(voiceBody.getLength() + "\"");
		// AudioSettings handles playback on click and gets the voice icon and the unread dot so it
		// can change them.
		holder.contentLayout.setOnClickListener(new AudioSettings(message, holder.voiceIcon, holder.unreadVoiceIcon,this,activity,chatId));
		//屏幕
		int screenWidth = CommonUtils.getScreenWidth(activity);
		
		//头像的布局参数
		RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) holder.avatar.getLayoutParams();
		//2个 头像的宽度
		int avartWidth = parentParams.width *2;
		//播放的最大宽度例子：居中
		int maxVoiceNodeWidth = screenWidth - avartWidth;
		
		//所占比例
		float percent = (maxVoiceNodeWidth /100);
		
		//布置声音节点的宽度
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
		
		//视觉差的处理
		int  width = (int) ((percent * voiceBody.getLength())+CommonUtils.dpToPx(activity, 50.0F));
		params.width = width >maxVoiceNodeWidth?maxVoiceNodeWidth:width;
		holder.contentLayout.setLayoutParams(params);
		

		// The playing animation is restored only for the row whose message id matches the
		// activity's playMsgId while playback is running; recycled rows otherwise keep the static
		// icon.
		if (((ChatActivity)activity).playMsgId != null&&((ChatActivity)activity).playMsgId.equals(message.getMsgId())&&AudioSettings.isPlaying) {
			if (message.direct == Direct.RECEIVE) {
				holder.voiceIcon.setImageResource(R.anim.voice_from_icon);
			}else{
				holder.voiceIcon.setImageResource(R.anim.voice_to_icon);
			}
			//播放动画
			AnimationDrawable anm = (AnimationDrawable) holder.voiceIcon.getDrawable();
			// The drawable is the animation-list that the anim resource just set, so the cast
			// holds.
			anm.start();
		} else {
			if (message.direct == Direct.RECEIVE) {
				holder.voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
			}else{
				holder.voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
			}

		}
		// The unread dot uses INVISIBLE, not GONE, so the bubble keeps its place whether or not
		// the dot shows.
		if (message.direct == Direct.RECEIVE) {
			if (message.isListened()) {
				// 隐藏语音未听标志
				holder.unreadVoiceIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.unreadVoiceIcon.setVisibility(View.VISIBLE);
			}
			return;
		}
		
		
		switch (message.status) {
		case SUCCESS: // 发送成功
			holder.progressBar.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.GONE);
			break;
		case FAIL: // 发送失败
			holder.progressBar.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS: // 发送中
			// Each bind in this state replaces the message's previous timer with a new one, and the
			// task receives that timer instance.
			Timer oldTimer = timers.remove(message.getMsgId());
			if (oldTimer != null) {
				oldTimer.cancel();
			}
			Timer timer = new Timer();
			timers.put(message.getMsgId(), timer);
			timer.schedule(new FailureCheckTask(this, holder,message,timer), 0, 500);
			break;
		default:
			// 发送消息
			sendMessage2(message, holder);
		}

	}

	/**
	 * Clears the failure icon, resets the progress to "0%" and sends again with the image
	 * callback. Exceptions from the SDK call are only printed, so the row keeps showing progress.
	 */
	private void resendMessage(EMMessage message, MessageViewHolder holder) {
		try {
			String to = message.getTo();

			holder.statusIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			holder.progressText.setText("0%");
			long start = System.currentTimeMillis();
			EMChatManager.getInstance().sendMessage(message,
					new SendImageCallback(this,holder));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	
	/**
	 * 根据消息的状态 刷新消息的状态
	 * @param message
	 * @param holder
	 */
	final void refreshSendStatus(final EMMessage message,final MessageViewHolder holder){
		activity.runOnUiThread(new MessageStatusRunnable(this, message, holder));
	}

	/**
	 * Reads straight from the conversation by index; positions follow the SDK's message order.
	 */
	public EMMessage getMessage2(int position) {
		return conversation.getMessage(position);
	}


	@Override
	public int getCount() {
		return conversation.getMsgCount();
	}

	@Override
	public EMMessage getItem(int pos) {
		return getMessage2(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Position doubles as id, so ids are not stable across inserts.
		return pos;
	}

	/**
	 * Text maps to 0 and 1, sent images to 2 and received to 3, sent voice to 4 and received to 5;
	 * any other type yields -1.
	 */
	@Override
	public int getItemViewType(int position) {
		EMMessage emMessage = conversation.getMessage(position);
		if(emMessage.getType() == Type.TXT)
			return emMessage.direct == Direct.RECEIVE? 0:1;
		else if(emMessage.getType() == Type.IMAGE)
			return emMessage.direct == Direct.RECEIVE? 3:2;
		else if(emMessage.getType() == Type.VOICE)
			return emMessage.direct == Direct.RECEIVE? 5:4;
		else
			return -1;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EMMessage message;
		MessageViewHolder holder;
		try {
			message = getMessage2(position);
			ChatType chatType = message.getChatType();

			// View lookups happen only when a row is created; recycled rows reuse the holder
			// stored in the tag, which view types keep matched to the layout.
			if (convertView == null) {
				holder = new MessageViewHolder();
				// The position is passed as the type argument, but inflateRow picks the layout
				// from the message alone.
				convertView = inflateRow(message,position);
				
				//新建的行才查找各控件
				if(message.getType() == Type.IMAGE){
					try {
						holder.iv = ((ImageView) convertView.findViewById(R.id.iv_sendPicture));
						holder.avatar = ((ImageView) convertView.findViewById(R.id.iv_userhead));
						holder.progressText = ((TextView) convertView.findViewById(R.id.percentage));
						holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
						holder.statusIcon = ((ImageView) convertView.findViewById(R.id.msg_status));
						holder.nameText = ((TextView) convertView.findViewById(R.id.tv_userid));
						holder.safeNotifyText = (TextView) convertView.findViewById(R.id.safe_notify);
						holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_levelimg);
					} catch (Exception e) {
					}
				}else if(message.getType() == Type.TXT){
					try {
						holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
						holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
						holder.avatar = ((ImageView) convertView.findViewById(R.id.iv_userhead));
						holder.contentText = ((TextView) convertView.findViewById(R.id.tv_chatcontent));
						holder.nameText = ((TextView) convertView.findViewById(R.id.tv_userid));
						holder.messageList = (ListView) convertView.findViewById(R.id.answersListView);
						holder.safeNotifyText = (TextView) convertView.findViewById(R.id.safe_notify);
						holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_levelimg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(message.getType() == Type.VOICE){
					try {
						holder.voiceIcon = ((ImageView) convertView.findViewById(R.id.iv_voice));
						holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.iv_voice_bg);
						holder.avatar = ((ImageView) convertView.findViewById(R.id.iv_userhead));
						holder.durationText = ((TextView) convertView.findViewById(R.id.tv_length));
						holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
						holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
						holder.nameText = ((TextView) convertView.findViewById(R.id.tv_userid));
						holder.unreadVoiceIcon = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
						holder.safeNotifyText = (TextView) convertView.findViewById(R.id.safe_notify);
						holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_levelimg);
					} catch (Exception e) {
					}
				}
				
				// 把新创建的holder设置给convertView
				convertView.setTag(holder);
			} else {
				holder = (MessageViewHolder) convertView.getTag();
			}
			
			//布置头像
			if (message.direct == Direct.SEND) {
				//这里显示自己的信息
				String userHead = UserSession.getInstance().getUserHead();
				ImageLoader.getInstance().displayImage(userHead, holder.avatar, roundedOptions);
				// The own level badge shows only when the session has a non-empty level; that
				// number indexes the grade icon arrays, female icons for user UI "2", male
				// otherwise.
				if (UserSession.getInstance().getLevel() != null && !UserSession.getInstance().getLevel().equals(
						"")) {
					int level = Integer.parseInt(UserSession.getInstance().getLevel()); // 等级
					if(UserSession.getInstance().getUserUi().equals("2")){
						holder.levelIcon.setImageDrawable(activity.getResources().getDrawable(UserData.getInstance().femaleGradeIcons[level]));
					}else{
						holder.levelIcon.setImageDrawable(activity.getResources().getDrawable(UserData.getInstance().maleGradeIcons[level]));
					}
				}
			} else {
				String userHead = "";
				// The listed values of the "type" attribute mark service messages, which get the
				// fixed service avatar and no level badge.
				int type = message.getIntAttribute("type",0);
				String from = message.getFrom();
				ChatContact contact = MessageNotifier.getInstance().getContact(from);
				if(type == 1||type==2||type==3||type==4||type==7||type==6||type==18)//客服
				{
					ImageLoader.getInstance().displayImage("drawable://"+R.drawable.talk_pic_service, holder.avatar, roundedOptions);
					holder.levelIcon.setVisibility(View.GONE);
				}else if(contact == null)
				{
					// Without a stored contact the avatar URL stays empty, so roundedOptions shows
					// its empty-URI picture.
					ImageLoader.getInstance().displayImage(userHead, holder.avatar, roundedOptions);
					holder.levelIcon.setVisibility(View.GONE);
				}else
				{
					// Reached only when a stored contact exists for the sender.
					if(!"".equals(contact.getHeader())&&contact.getHeader()!=null)
					{
						userHead = contact.getHeader();
						ImageLoader.getInstance().displayImage(userHead, holder.avatar, roundedOptions);
					}
					// User id "1" and the configured service account never show a level badge.
					if(contact.getUserId().equals("1")||contact.getUserId().equals(UserData.getInstance().serviceAccount))
					{
						holder.levelIcon.setVisibility(View.GONE);
					}else
					{
						holder.levelIcon.setVisibility(View.VISIBLE);
					}
				}
				//系统消息不显示等级
				if (contact != null
						&& !contact.getUserId().equals("1")
						&& !contact.getUserId().equals(UserData.getInstance().serviceAccount)
						&& contact.getLevel() != null
						&& !contact.getLevel().equals("")) {
					try {
						int level = Integer.parseInt(contact.getLevel()); // 等级
						// Here chat user type "2" picks the male icons, the reverse of the
						// own-avatar branch above.
						if(contact.getChatUserType() != null && contact.getChatUserType().equals("2")){
							holder.levelIcon.setImageDrawable(activity.getResources().getDrawable(UserData.getInstance().maleGradeIcons[level]));
						}else{
							holder.levelIcon.setImageDrawable(activity.getResources().getDrawable(UserData.getInstance().femaleGradeIcons[level]));
						}
					} catch (NumberFormatException e) {
						holder.levelIcon.setVisibility(View.GONE);
					}
				}
				
				// Passes null when there is no contact, which clears any listener left by a
				// recycled row.
				holder.avatar.setOnClickListener(contact != null ? new ServantInfoClickListener(this, contact, from,type) : null);
			}

			// 如果是发送的消息并且不是群聊消息，获取已读textview
			if (message.direct == Direct.SEND && chatType != ChatType.GroupChat) {
				holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
				holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
			} else {
				// 如果是文本或者地图消息并且不是群聊，发送已读回执
				if (((message.getType() == Type.TXT) || (message.getType() == Type.LOCATION))
						&& !message.isAcked  && chatType != ChatType.GroupChat) {
					// Received text or location messages outside group chats send a read receipt
					// once; setting isAcked stops rebinds from sending it again.
					EMChatManager.getInstance().ackMessageRead(message.getFrom(),
							message.getMsgId());
					// 已读回执状态发送后,即设置为true,不再重复发送已读回执
					message.isAcked = true;
				}
			}

			switch (message.getType()) {
			// 根据消息type显示item
			case IMAGE: // 图片
				bindImageRow(message, holder, position, convertView);
				break;
			case VOICE: // 语音
				bindVoiceRow(message, holder, position, convertView);
				break;
			case TXT: // 文本
				bindTextRow(message,holder,position);
				break;
			default:
				break;
			}
			
			//发送的消息点击状态图标重发
			if (message.direct == Direct.SEND) {
				// The status icon of every sent row starts a resend for this position and message
				// when tapped.
				convertView.findViewById(R.id.msg_status).setOnClickListener(new ResendClickListener(this, position, message));
			}
			
			TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
			// The first message always shows its time; later ones show it only when DateUtils
			// finds the gap to the previous message too long.
			if (position == 0) {
				timestamp.setText(CommonUtils.formatMessageTime(new Date(message.getMsgTime())));
				timestamp.setVisibility(View.VISIBLE);
			} else {
				// 两条消息时间离得如果稍长，显示时间
				EMMessage prevMessage = conversation.getMessage(position - 1);
				if (DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
					timestamp.setVisibility(View.GONE);
				} else {
					timestamp.setText(CommonUtils.formatMessageTime(new Date(message.getMsgTime())));
					timestamp.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Posts a refresh only if none is queued, so many calls in a row reload the list once.
	 */
	public void refreshMessages(){
		if(!handler.hasMessages(0)){
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}
	/**
	 * Hides the failure icon, shows the spinner and sends through the SDK; the result arrives
	 * later in SendCallback on the SDK's thread.
	 */
	public void sendMessage2(final EMMessage message,final MessageViewHolder holder){
		holder.statusIcon.setVisibility(View.GONE);
		holder.progressBar.setVisibility(View.VISIBLE);
		long start = System.currentTimeMillis();
		// 调用sdk发送异步发送方法
		 EMChatManager.getInstance().sendMessage(message,
				new SendCallback(this,message,holder));
	}
	
	/**
	 * 刷新消息列表及定位的handler
	 * 
	 */
	Handler handler = new MessageAdapterHandler(this);

	/**
	 * Queues a reload then a scroll; the scroll must come after the reload, because it reads the
	 * message array the reload fills.
	 */
	public void refreshAndScroll() {
		// 刷新并定位到结尾
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

}
