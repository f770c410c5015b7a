/*
 * List row for a chat conversation. setData fills in the name, unread dot, level icon,
 * last-message preview, time and avatar from the cached ChatContact. When the contact's chat
 * window is unknown or may be stale, it calls requestContactInfo, whose ChatInfoCallback updates
 * and saves that same contactInfo. Account "1" and the service account are never requested and
 * never show a level icon.
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.GetChatInfoResp;
import com.game.hl.entity.requestBean.GetChatInfoReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.DateFormatUtils;
import com.game.hl.utils.SmileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ChatContactItemView extends LinearLayout {
	ChatContact contactInfo;

	private ImageView photoView;
	private TextView nameView;
	private TextView statusView;
	/**
	 * Shows the last message summary, or a fixed prompt when there are no messages.
	 */
	private TextView promptView;// 系统提示
	private TextView timeView;
	private DisplayImageOptions displayOptions;
	private ImageView notifyImageView;
	/**
	 * Attached to every avatar load through displayImage in setData.
	 */
	private ImageLoadingListener imageLoadingListener = new FadeInImageListener();
	Context context;
	private ImageView levelView;

	public ChatContactItemView(Context context) {
		super(context);
		this.context = context;
		inflate(context, R.layout.list_chat_contact_item, this);
		nameView = (TextView) findViewById(R.id.contact_name);

		// Avatars are rounded with radius 200, cached on disk but not in memory, and decoded as
		// RGB_565 with power-of-two downsampling; an empty URI shows the default user picture.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.talk_pic_user)
				.displayer(new RoundedBitmapDisplayer(200))
				.cacheInMemory(false) // 不缓存到内存
				.cacheOnDisk(true) // 缓存到sdcard
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		statusView = (TextView) findViewById(R.id.contact_stadus);
		promptView = (TextView) findViewById(R.id.contact_system_prompts);
		timeView = (TextView) findViewById(R.id.contact_time);
		photoView = (ImageView) findViewById(R.id.contact_photo_img);
		notifyImageView = ((ImageView) findViewById(R.id.contact_imgSmallNotifi));
		levelView = (ImageView) findViewById(R.id.contact_level_img);
	}

	/**
	 * The response is handled by ChatInfoCallback, which writes into contactInfo, so setData must
	 * have set that field first.
	 */
	public void requestContactInfo(final String userId, final String myId) {
		if (userId.equals("1")
				|| userId.equals(UserData.getInstance().serviceAccount)) { // 系统与客服账号单独处理
			return;
		}

		GetChatInfoReq getChatInfoReq = new GetChatInfoReq(userId, myId);
		RequestHelper.getInstance().send(context, getChatInfoReq,
				GetChatInfoResp.class, new ChatInfoCallback(this, userId));

	}

	public void setData(EMConversation conversation) {

		String emId = conversation.getUserName(); // 当前列表项用户的环信id
		// Returns the contact cached for this emId; the callback later updates this same object.
		ChatContact chatContact = MessageNotifier.getInstance().getContact(
				emId);
		contactInfo = chatContact;

		if (conversation.getUnreadMsgCount() > 0) {
			notifyImageView.setVisibility(View.VISIBLE);
		} else {
			notifyImageView.setVisibility(View.GONE);
		}

		try {

			// Stays 0 when the conversation has no messages, which makes the end-time check below
			// request fresh info.
			long startTime = 0;
			String summary = null;
			if (conversation.getAllMsgCount() > 0) {
				summary = MessageNotifier.getInstance()
						.getLastMessageSummary(conversation);
				startTime = MessageNotifier.getInstance().getLastMessageTime(
						conversation);
			}

			if (chatContact.byname != null && !chatContact.byname.equals("")) {
				nameView.setText(chatContact.byname);
			} else {
				nameView.setText(chatContact.name);
			}

			if (!emId.equals("1")
					&& !emId.equals(UserData.getInstance().serviceAccount)) {
				Long saveEndTime = chatContact.endTime;
				// A missing or zero endTime means the window was never fetched, so it is
				// requested.
				if (saveEndTime == null || saveEndTime == 0
						|| saveEndTime.equals("")) {
					requestContactInfo(emId, "");
				}
				if (!chatContact.isTalkState()){
					// 判断请求的用户是否在时间范围内，如果不是请求更新
					if (startTime < chatContact.getEndTime()) { // 消息时间早于请求的用的结束时间
						requestContactInfo(emId, "");
					}
				}
			}

			if (chatContact.getUserId().equals("1")
					|| emId.equals(UserData.getInstance().serviceAccount)) { // 系统消息
				levelView.setVisibility(View.GONE);
			} else {
				levelView.setVisibility(View.VISIBLE);
				if (chatContact.getLevel() != null
						&& !chatContact.getLevel().equals("")) { // 等级
					// The level string is used as an index into maleGradeIcons, so "3" picks
					// maleGradeIcons[3]. A non-numeric value throws, and the catch skips the
					// fields set after it.
					int level = Integer.parseInt(chatContact.getLevel());
					levelView.setImageDrawable(getResources().getDrawable(
							UserData.getInstance().maleGradeIcons[level]));
				} else { // 默认就是从0级开始
					levelView.setImageDrawable(getResources().getDrawable(
							UserData.getInstance().maleGradeIcons[0]));
				}
			}

			if ("1".equals(emId)
					|| emId.equals(UserData.getInstance().serviceAccount)) {
				statusView.setText("");
			} else {
				// endTime is multiplied by 1000 before comparing with currentTimeMillis.
				if (System.currentTimeMillis() < chatContact.endTime * 1000) { // 当前用户在时间段内
					statusView.setText("");
				} else {
					statusView.setText("");
				}
			}
			Spannable span;
			if (conversation.getAllMsgCount() > 0) { // 显示与此用户的信息总条数
				// Turns emoticon codes in the summary into image spans.
				span = SmileUtils.getSmiledText(context, summary);
				// 设置内容
				promptView.setText(span, TextView.BufferType.SPANNABLE);
				timeView.setText(DateFormatUtils.formatTime(startTime));
			} else {
				promptView.setText("有问题找客服。等你呦。");
				// A single space keeps the time view non-empty.
				timeView.setText(" ");
			}

			// 设置头像
			ImageLoader.getInstance().displayImage(chatContact.getHeader(),
					photoView, displayOptions, imageLoadingListener);
		} catch (Exception e) {
			e.printStackTrace(); // 捕获错误。避免因为错误带来的闪退
		}

	}

}
