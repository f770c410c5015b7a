/*
 * Shows chat conversations in a swipe-menu list backed by ConversationAdapter. createView inflates
 * the layout and runs initViews. onActivityCreated runs initViews again on getView(), then fills
 * the list and attaches the listeners. refreshContacts and reloadContacts put MessageNotifier's
 * conversation list into the adapter and toggle the empty-state views. Depending on the uid,
 * openChat opens a chat directly, logs into the chat server first through UserInitCallback, or
 * asks the backend for chat info.
 */
package com.game.hl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.GetChatInfoResp;
import com.game.hl.entity.requestBean.GetChatInfoReq;
import com.game.hl.chatmore.BaseFragment;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.normal.PromptDialog;
import com.game.hl.view.swipemenulistview.SwipeMenuListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class UserChatFragment extends BaseFragment {

	SwipeMenuListView contactList; // 联系人列表
	ConversationAdapter contactAdapter; // 联系人列表适配器
	List<ApplicationInfo> installedApps;

	private ImageView emptyImage;
	private TextView emptyText1;
	private TextView emptyText2;
	private TextView contactButton;
	private RelativeLayout titleLayout;
	static Boolean sFlag = false;
	/**
	 * Built in initViews: rounded corners of radius 200, a default user picture for empty URIs,
	 * disk cache only, RGB_565 bitmaps and power-of-two down-sampling.
	 */
	DisplayImageOptions imageOptions;

	/**
	 * Converts dp with the screen density and truncates. At density 2.0, 90 dp gives 180 px.
	 */
	int dpToPx(int dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics()));
	}

	/**
	 * UserInitCallback opens the chat for this uid once login succeeds and shows a chat-server
	 * error if it fails.
	 */
	void initChat(String uid) {
		MessageNotifier.getInstance().login2(new UserInitCallback(this,uid));
	}

	/**
	 * Nothing is deleted here. DeleteConfirmClickListener on the sure button gets the position and
	 * the dialog.
	 */
	void confirmDelete(final int position) {//确认删除对话记录
		final PromptDialog dailog = new PromptDialog(getActivity(), "温馨提示",
				"确认删除聊天记录吗？");
		dailog.setSureText("确定");
		dailog.setCancelText("点错了");
		dailog.setSureListener(new DeleteConfirmClickListener(this, position, dailog));
		dailog.show();
	}

	/**
	 * Needs the adapter and empty-state views from initViews. With an empty conversation list the
	 * adapter is neither given the list nor notified.
	 */
	protected void refreshContacts() {
		if (MessageNotifier.getInstance().getConversationList().size() > 0) {
			emptyImage.setVisibility(View.INVISIBLE);
			emptyText1.setVisibility(View.INVISIBLE);
			emptyText2.setVisibility(View.INVISIBLE);

			contactAdapter.conversations = MessageNotifier.getInstance().getConversationList();
			contactAdapter.notifyDataSetChanged();
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			emptyText1.setVisibility(View.VISIBLE);
			emptyText2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing while the adapter is null. The adapter is notified on both branches, so an
	 * empty list redraws its previous conversations.
	 */
	public void reloadContacts() {
		if (contactAdapter != null) {
			if (MessageNotifier.getInstance().getConversationList().size() > 0) {
				emptyImage.setVisibility(View.INVISIBLE);
				emptyText1.setVisibility(View.INVISIBLE);
				emptyText2.setVisibility(View.INVISIBLE);

				contactAdapter.conversations = MessageNotifier.getInstance()
						.getConversationList();
			} else {
				emptyImage.setVisibility(View.VISIBLE);
				emptyText1.setVisibility(View.VISIBLE);
				emptyText2.setVisibility(View.VISIBLE);
			}
			contactAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@SuppressLint("WrongViewCast")
	protected void initViews(View root) {
		// 自定义显示效果
		imageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.talk_pic_user)
		.displayer(new RoundedBitmapDisplayer(200))
	    .cacheInMemory(false)
	    .cacheOnDisk(true)
	    .considerExifParams(true)
	    .bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
	    .build();

		// Flags 0 return the installed applications without extra metadata.
		installedApps = getActivity().getPackageManager()
				.getInstalledApplications(0);

		contactAdapter = new ConversationAdapter(this,getActivity());
		contactList = (SwipeMenuListView) root
				.findViewById(R.id.chat_contacts_listView);
		titleLayout = (RelativeLayout) root.findViewById(R.id.title_layout);
		emptyImage = (ImageView) root.findViewById(R.id.none_image);
		emptyText1 = (TextView) root.findViewById(R.id.none_text1);
		emptyText2 = (TextView) root.findViewById(R.id.none_text2);
		contactButton = (TextView) root.findViewById(R.id.frag_chat_contact);

		contactList.setAdapter(contactAdapter);
		UserChatMenuCreator menuCreator = new UserChatMenuCreator(this);
		contactList.setMenuCreator(menuCreator);
	}

	/**
	 * requestType goes into GetChatInfoReq and needOpenChat into ChatInfoCallback. Neither is used
	 * for uid "1" or the service account.
	 */
	public void openChat(final String uid, final String requestType, final boolean needOpenChat) {
		// uid "1" and the service account skip the backend: the chat opens at once when the chat
		// client is logged in, otherwise after initChat's login. Only the service account is
		// tracked as an event.
		if (uid.equals("1") || uid.equals(UserData.getInstance().serviceAccount)) {
			boolean isLogin = EMChat.getInstance().isLoggedIn();
			if (isLogin) {
				if (uid.equals(UserData.getInstance().serviceAccount)) {
					CommonUtils.trackEvent(getActivity(), "点击客服列表");
				}
				MessageNotifier.getInstance().openChat(uid);
			} else {
				initChat(uid);
			}
		} else {
			// Any other uid is looked up through the backend, with the locally stored contact
			// handed to ChatInfoCallback.
			ChatContact chatContact = MessageNotifier.getInstance().getContact(uid);
			ChatInfoCallback callBack = new ChatInfoCallback(this,uid, chatContact,needOpenChat);
			RequestHelper.getInstance().send(getActivity(),
					new GetChatInfoReq(uid, requestType), GetChatInfoResp.class,
					callBack);

		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root element's layout params are not resolved against the
		// container.
		View root = inflater.inflate(R.layout.fragment_userchat_list, null);
		initViews(root);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews already ran from createView. This second call on getView() rebuilds the image
		// options, queries the installed apps again and sets a new adapter and menu creator before
		// the list is filled.
		initViews(getView());
		// Runs after initViews so the adapter and empty-state views are set.
		refreshContacts(); //更新对话列表
		bindListeners();
	}

	protected void bindListeners() {
		contactList.setOnItemClickListener(new ConversationItemClickListener(this));
		contactButton.setOnClickListener(new LinkmanClickListener(this));
		contactList.setOnMenuItemClickListener(new SwipeMenuClickListener(this));
		contactList.setOnSwipeListener(new ConversationSwipeStateListener(this));
		contactList.setOnItemLongClickListener(new ConversationLongClickListener(this));
		titleLayout.setOnClickListener(new ScrollToTopClickListener(this));
	
	}

}
