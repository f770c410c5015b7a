/*
 * Shows order records as a pull-to-refresh list and sends the server calls around them: loading
 * orders, accepting an order and changing the online status. createView runs initViews, which
 * creates the adapter, the list and the status popup. onViewCreated then fills the list and
 * attaches the listener classes; each listener keeps this fragment and reads or writes its
 * package-private fields. The adapter and MessageNotifier's orderList point at the same list, and
 * reloadOrders rebuilds that list from locally stored records. Replies come back through callback
 * objects built with this fragment, such as UpdateUserInfoCallback.
 */
package com.game.hl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.game.hl.R;
import com.game.hl.core.MessageRecord;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ServantAcceptOrderResp;
import com.game.hl.entity.reponseBean.ServantOrderListResp;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.entity.requestBean.ServantAcceptOrderReq;
import com.game.hl.entity.requestBean.ServantOrderListReq;
import com.game.hl.entity.requestBean.UpdateUserInfoReq;
import com.game.hl.chatmore.BaseFragment;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.popup.OrderRightPopup;
import com.game.hl.utils.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orm.Model;
import com.orm.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderListFragment extends BaseFragment {

	PullToRefreshListView listView;
	OrderListAdapter adapter;
	ImageView noneImage;
	TextView noneTitle;
	TextView noneSubtitle;
	TextView noneHint;
	RelativeLayout noneTextLayout;
	private RelativeLayout titleLayout;

	TextView statusText;
	private RelativeLayout  upLayout;
	/**
	 * Status popup; StateChangeListener turns its selections into updateStatus calls and
	 * StatusToggleListener opens or closes it.
	 */
	OrderRightPopup stateManager;
	private Handler handler = new Handler();
	/**
	 * Static, so every instance shares one flag: ScrollToTopListener sets it on a title tap and
	 * ResetClickFlagTask clears it two seconds later.
	 */
	static Boolean clickLocked = false;
	/**
	 * OrderRefreshListener sets this back to 2 on each pull-down refresh.
	 */
	int pageIndex = 2;
	/**
	 * Tells StatusToggleListener whether the next tap on statusText takes the close path; it is
	 * cleared on close and after a successful status change.
	 */
	public boolean statusPicked = false;

	// 绑定事件

	@SuppressWarnings("unchecked")
	private void bindListeners() {

		// Must run after initViews, because every view and the popup used here are assigned there
		// and are null before it.
		listView.setOnRefreshListener(new OrderRefreshListener(this));
		listView.setOnItemClickListener(new OrderItemClickListener(this));

		titleLayout.setOnClickListener(new ScrollToTopListener(this));

		stateManager.setListener(new StateChangeListener(this));

		statusText.setOnClickListener(new StatusToggleListener(this));
	}

	private void initStatusView(View view) {
		statusText = (TextView) view.findViewById(R.id.frag_find_status);
	}

	// 重新加载订单数据
	public void reloadOrders() {
		// Returns before initViews has created the adapter, so a call that early does not refresh
		// the shared list either.
		if (adapter == null) {
			return;
		}
		//过滤出涉及到订单的数据
		MessageNotifier.getInstance().orderList = new Select().all().from(MessageRecord.class).where("type = ?", Integer.valueOf(50))
				.orderBy("send_time DESC").execute();
		// Points the adapter at the list just stored in MessageNotifier (type 50 records, newest
		// send_time first), so both hold the same list.
		adapter.items = MessageNotifier.getInstance().orderList;
		adapter.notifyDataSetChanged();

		//如果订单列表不为空，则不显示空白页面
		if (adapter.items.size() > 0) {
			// The empty-state panel is hidden while at least one order exists, and shown with text
			// chosen by auth state when there are none.
			noneImage.setVisibility(View.INVISIBLE);
			noneTitle.setVisibility(View.INVISIBLE);
			noneTextLayout.setVisibility(View.INVISIBLE);
		} else {
			// Auth state "1" hides the subtitle and "2" shows it; any other value leaves the
			// panel's texts as they were. getAuthState is compared with equals, so it must not be
			// null here.
			noneImage.setVisibility(View.VISIBLE);
			noneTitle.setVisibility(View.VISIBLE);
			noneTextLayout.setVisibility(View.VISIBLE);
			//未认证
			if (UserSession.getInstance().getAuthState().equals("1")) {
				noneTitle.setText(R.string.servant_auth_order);
				noneSubtitle.setVisibility(View.GONE);
				noneHint.setText(R.string.servant_auth_order_secend);
			}
			else if (UserSession.getInstance().getAuthState().equals("2")) {
				noneSubtitle.setVisibility(View.VISIBLE);
				noneTitle.setText(R.string.none_promt_first);
				noneHint.setText(R.string.none_promt_second);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@SuppressLint("WrongViewCast")
	protected void initViews(View rootView) {
		noneImage = (ImageView) rootView.findViewById(R.id.none_image);
		noneTitle = (TextView) rootView.findViewById(R.id.none_text1);
		noneSubtitle = (TextView) rootView.findViewById(R.id.none_text2);
		noneHint = (TextView) rootView.findViewById(R.id.none_text3);
		upLayout = (RelativeLayout) rootView.findViewById(R.id.upView);
		noneTextLayout = (RelativeLayout) rootView.findViewById(R.id.none_text_layout);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
		initStatusView(rootView);
		// The adapter is built over MessageNotifier's orderList as it is now; reloadOrders later
		// replaces both references together.
		adapter = new OrderListAdapter(this, MessageNotifier.getInstance().orderList);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.find_listView);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		String date = sDateFormat.format(new Date());
		// Seeds the pull-down header with the time of first display; OrderRefreshListener replaces
		// this label on each pull-down.
		listView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + date);
		stateManager = new OrderRightPopup(getActivity(), upLayout);
		stateManager.registerDismissListener();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after createView, so the views and adapter from initViews already exist.
		setupList();
		bindListeners();
	}

	public void acceptOrder(final MessageRecord order, final int position) {
		// The current user cannot accept their own order: instead of a request, the stored record
		// with that order id is deleted and removed from the shared list and the adapter.
		// executeSingle's result is used without a null check, so a record with that id must
		// exist.
		if (order.getUid().equals(UserSession.getInstance().getUserId())) {
			CommonUtils.showToast(getActivity(), "对不起，您不能接自己下的单！");
			Model model = new Select().from(MessageRecord.class).where("order_id = ?", order.getOrderId()).executeSingle();
			model.delete();
			MessageNotifier.getInstance().orderList.remove(model);
			adapter.items.remove(model);
			adapter.notifyDataSetChanged();
		} else {
			showLoading("");
			// AcceptOrderCallback receives the fragment, the order and its row position to handle
			// the reply.
			RequestHelper.getInstance().send(getActivity(), new ServantAcceptOrderReq(order.getOrderId()), ServantAcceptOrderResp.class,
					new AcceptOrderCallback(this, order, position));
		}
	}

	public void startChat(final String userName, final int ddqd) {
		final EMConversation conversation = EMChatManager.getInstance()
				.getConversation(userName);
		final EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
		final TextMessageBody body = new TextMessageBody("Hi ！");
		msg.addBody(body);
		msg.setReceipt(userName);
		MessageNotifier.getInstance().fillOrderAttributes(msg);
		// The greeting is added to the local conversation before it is sent, and the activity's
		// result is set to RESULT_OK.
		conversation.addMessage(msg);
		getActivity().setResult(getActivity().RESULT_OK);
		final EMMessage actionMsg = EMMessage
				.createSendMessage(EMMessage.Type.CMD);
		final CmdMessageBody cmdBody = new CmdMessageBody("action1");
		actionMsg.setReceipt(userName);
		actionMsg.setAttribute("name", UserSession.getInstance().getUsername());
		actionMsg.setAttribute("head", UserSession.getInstance().getUserHead());
		MessageNotifier.getInstance();
		actionMsg.setAttribute("type", 0);
		actionMsg.addBody(cmdBody);
		// EmptyChatCallback receives the outcome of sending the greeting message.
		EMChatManager.getInstance().sendMessage(msg,
				new EmptyChatCallback(this));
	}

	// 加载订单数据
	public void loadOrders(final boolean necessary, final String ddzt, final String page) {
		// Sends ServantOrderListReq with the status ddzt and the page value; ServantOrderCallback
		// keeps ddzt and necessary for handling the reply.
		showLoading("");
		RequestHelper.getInstance().send(getActivity(), new ServantOrderListReq(ddzt, page), ServantOrderListResp.class,
				new ServantOrderCallback(this, ddzt, necessary));
	}

	public void updateStatus(final String state) {
		showLoading("");
		// Only the fourth request field, the new status, is set and the rest are null;
		// UpdateUserInfoCallback writes state to UserSession only on a "200" reply.
		RequestHelper.getInstance().send(getActivity(), new UpdateUserInfoReq(null, null, null, state, null, null, null, null, null),
				UpdateUserInfoResp.class, new UpdateUserInfoCallback(this, state));
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters from container are not applied to the
		// root.
		View rootView = inflater.inflate(R.layout.fragment_find_list, null);
		initViews(rootView);
		return rootView;
	}

	public void setupList() {
		// The first load asks for status "1" with "20" as the page argument, then attaches the
		// adapter and scrolls to the top row.
		loadOrders(false, "1", "20");

		listView.setAdapter(adapter);

		((ListView) listView.getRefreshableView()).setSelection(0);

		// This empty-state check reads orderList as it stands when setupList runs.
		if (MessageNotifier.getInstance().orderList.size() > 0) {
			noneImage.setVisibility(View.INVISIBLE);
			noneTitle.setVisibility(View.INVISIBLE);
			noneTextLayout.setVisibility(View.INVISIBLE);
		} else {
			noneImage.setVisibility(View.VISIBLE);
			noneTitle.setVisibility(View.VISIBLE);
			noneTextLayout.setVisibility(View.VISIBLE);
			if (UserSession.getInstance().getAuthState().equals("1")) {
				noneTitle.setText(R.string.servant_auth_order);
				noneSubtitle.setVisibility(View.GONE);
				noneHint.setText(R.string.servant_auth_order_secend);
			} else if (UserSession.getInstance().getAuthState().equals("2")) {
				noneTitle.setText(R.string.none_promt_first);
				noneHint.setText(R.string.none_promt_second);
			}
		}
	}

}
