/*
 * Handles the unrated-comment button of a BoyCommentItemView row. When the captured record's state
 * is not "1", it casts the row's context to CommentUserListActivity and calls openAppraise with
 * the row position. Because the state is checked again at click time, a record that has become
 * rated does nothing.
 */
package com.game.hl.view.normal;

import android.view.View;

import com.game.hl.activity.CommentUserListActivity;
import com.game.hl.entity.reponseBean.ChatAssess;

class CommentClickListener implements View.OnClickListener
{
	final BoyCommentItemView owner;
	final ChatAssess assess;
	final int position;

	CommentClickListener(BoyCommentItemView owner, ChatAssess assess, int position)
	{
		this.owner = owner;
		this.assess = assess;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (!"1".equals(assess.state))
		{
			((CommentUserListActivity) owner.context).openAppraise(position);
		}
	}
}
