/*
 * Adapter for the user comment list that pairs two parallel lists by position. Each row binds one
 * ChatAssess and the UserBaseInfo at the same index into a reused or new BoyCommentItemView.
 */
package com.game.hl.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.hl.entity.reponseBean.ChatAssess;
import com.game.hl.entity.reponseBean.UserBaseInfo;
import com.game.hl.view.normal.BoyCommentItemView;

import java.util.ArrayList;
import java.util.List;

class CommentUserAdapter extends BaseAdapter {
	final CommentUserListActivity activity;
	public List<ChatAssess> assessList = new ArrayList<ChatAssess>();
	public ArrayList<UserBaseInfo> userInfos = new ArrayList<UserBaseInfo>();

	public CommentUserAdapter(CommentUserListActivity activity, Context ctx) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count follows assessList alone, so userInfos must hold at least as many entries
		// or getView throws for a position with no matching user.
		return assessList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return assessList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup pa) {
		BoyCommentItemView bciv = (BoyCommentItemView) v;
		if (bciv == null) {
			Log.i("fdgdsfsdfsdf", "dsdsd");
			bciv = new BoyCommentItemView(activity);
		}
		bciv.bind(assessList.get(pos), userInfos.get(pos), pos);
		return bciv;
	}
}
