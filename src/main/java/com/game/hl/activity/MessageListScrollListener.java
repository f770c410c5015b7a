/*
 * Scroll handling for the chat message list. When scrolling stops with the first row visible, it
 * loads up to 20 older messages from the local database, starting before the oldest one shown,
 * then keeps the view near where the user was. A fling hides the keyboard.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class MessageListScrollListener implements AbsListView.OnScrollListener {

	final ChatActivity activity;

	MessageListScrollListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (activity.moreShown) {
				activity.handleMore(null);
			}
			// 判断是否滚动到顶部
			if (view.getFirstVisiblePosition() == 0 && !activity.isLoading && activity.haveMoreData) {
				activity.loadMoreBar.setVisibility(View.VISIBLE);
				// 获取更多messges，调用此方法的时候从db获取的messages会自动加入到此conversation对象中
				List<EMMessage> msgs = null;
				try {
					// 到顶时去db里获取更多
					if (activity.chatType == 1) {
						// chatType 1 uses the single-chat loader and any other value the group
						// loader; both start from the id of the adapter's first item.
						msgs = activity.conversation
								.loadMoreMsgFromDB(activity.messageAdapter.getItem(0)
										.getMsgId(), 20);
					} else {
						msgs = activity.conversation
								.loadMoreGroupMsgFromDB(activity.messageAdapter.getItem(0)
										.getMsgId(), 20);
					}
				} catch (Exception e) {
					activity.loadMoreBar.setVisibility(View.GONE);
					return;
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				if (msgs.size() != 0) {
					// 刷新ui
					activity.messageAdapter.notifyDataSetChanged();
					// Selecting the last newly loaded row keeps the previously top message in
					// view. For example, 13 loaded messages give selection 12, and since 13 is
					// under 20, no more data is assumed.
					activity.messageList.setSelection(msgs.size() - 1);
					if (msgs.size() != 20) {
						activity.haveMoreData = false;
					}
				} else {
					activity.haveMoreData = false;
				}
				activity.loadMoreBar.setVisibility(View.GONE);
				activity.isLoading = false;
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			activity.hideKeyboard();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
