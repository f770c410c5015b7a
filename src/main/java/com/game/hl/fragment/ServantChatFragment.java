/*
 * Shows chat conversations in a swipe-menu list. createView inflates the layout and initViews
 * binds the views and adapter. onViewCreated then fills the list and attaches the listeners, so
 * the views exist before any refresh. refreshContacts and reloadContacts read MessageNotifier's
 * conversation list and toggle the empty-state views. Depending on the uid, openChat opens a chat
 * directly, logs into the chat server first, or asks the backend for chat info.
 */
package com.game.hl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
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

import java.util.List;

public class ServantChatFragment extends BaseFragment {

	SwipeMenuListView contactList; // 联系人列表
	ServantChatAdapter adapter; // 联系人列表适配器
	List<ApplicationInfo> installedApps;

	private ImageView emptyImage;
	private TextView emptyText1;
	private TextView emptyText2;
	private TextView contactButton;
	private RelativeLayout titleLayout;
	static Boolean sFlag = false;


	/**
	 * Converts dp with the screen density and truncates. At density 2.0, 90 dp gives 180 px.
	 */
	int dpToPx(int dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics()));
	}

	/**
	 * Logs into the chat server and hands the uid to TalkInitCallback, which receives the login
	 * result.
	 */
	void initChat(String uid) {
		MessageNotifier.getInstance().login2(new TalkInitCallback(this, uid));
	}

	/**
	 * Nothing is deleted here. DeleteConfirmListener, attached to the sure button, gets the
	 * position and the dialog.
	 */
	void confirmDelete(final int position) {
		final PromptDialog dailog = new PromptDialog(getActivity(), "温馨提示",
				"确认删除聊天记录吗？");
		dailog.setSureText("确定");
		dailog.setCancelText("点错了");
		dailog.setSureListener(new DeleteConfirmListener(this,position,dailog));
		dailog.show();
	}

	/**
	 * Assumes initViews has run. With an empty conversation list the adapter is neither given the
	 * list nor notified, so it keeps its previous items.
	 */
	protected void refreshContacts() {
		if (MessageNotifier.getInstance().getConversationList().size() > 0) {
			emptyImage.setVisibility(View.INVISIBLE);
			emptyText1.setVisibility(View.INVISIBLE);
			emptyText2.setVisibility(View.INVISIBLE);
			adapter.items = MessageNotifier.getInstance().getConversationList();
			adapter.notifyDataSetChanged();
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			emptyText1.setVisibility(View.VISIBLE);
			emptyText2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing until initViews has created the adapter. The adapter is notified on both
	 * branches, so an empty list still redraws whatever items it last held.
	 */
	public void reloadContacts() {
		if (adapter != null) {
			if (MessageNotifier.getInstance().getConversationList().size() > 0) {
				emptyImage.setVisibility(View.INVISIBLE);
				emptyText1.setVisibility(View.INVISIBLE);
				emptyText2.setVisibility(View.INVISIBLE);
				adapter.items = MessageNotifier.getInstance()
						.getConversationList();
			} else {
				emptyImage.setVisibility(View.VISIBLE);
				emptyText1.setVisibility(View.VISIBLE);
				emptyText2.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@SuppressLint("WrongViewCast")
	protected void initViews(View root) {
		// Flags 0 return the installed applications without extra metadata.
		installedApps = getActivity().getPackageManager()
				.getInstalledApplications(0);

		emptyImage = (ImageView) root.findViewById(R.id.none_image);
		emptyText1 = (TextView) root.findViewById(R.id.none_text1);
		emptyText2 = (TextView) root.findViewById(R.id.none_text2);
		contactButton = (TextView) root.findViewById(R.id.frag_chat_contact);
		titleLayout = (RelativeLayout) root.findViewById(R.id.title_layout);

		adapter = new ServantChatAdapter(this, getActivity());

		contactList = (SwipeMenuListView) root
				.findViewById(R.id.chat_contacts_listView);
		contactList.setAdapter(adapter);
		ServantSwipeMenuCreator menuCreator = new ServantSwipeMenuCreator(this);
		contactList.setMenuCreator(menuCreator);
		
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// createView has already run initViews by now, so the empty-state views and adapter used
		// here are set.
		refreshContacts();
		bindListeners();

	}


	public void openChat(final String uid, final String userName) {
		// uid "1" and the service account skip the backend. With a logged-in chat client the chat
		// opens at once; otherwise initChat logs in first. Only the service account is tracked as
		// an event.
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
			// Any other uid goes through the backend: GetChatInfoReq is sent with the uid and a
			// fixed "2", and ServantChatInfoCallback receives the uid and the locally stored
			// contact.
			ChatContact chatContact = MessageNotifier.getInstance()
					.getContact(uid);
			ServantChatInfoCallback callBack = new ServantChatInfoCallback(this,uid, chatContact);
			RequestHelper.getInstance().send(getActivity(),
					new GetChatInfoReq(uid, "2"), GetChatInfoResp.class,
					callBack);

		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root element's layout params are not resolved against the
		// container.
		View root = inflater.inflate(R.layout.fragment_servantchat_list, null);
		initViews(root);
		return root;
	}

	protected void bindListeners() {
		contactButton.setOnClickListener(new ServantLinkmanClickListener(this));

		contactList.setOnItemClickListener(new ServantItemClickListener(this));

		contactList
				.setOnMenuItemClickListener(new SwipeMenuClickHandler(this));
		contactList.setOnSwipeListener(new SwipeMenuNoopListener(this));

		contactList
				.setOnItemLongClickListener(new ItemLongClickHandler(this));

		titleLayout.setOnClickListener(new ServantChatScrollToTopClickListener(this));
	}

	
}
