/*
 * Passes a click on an order row's status button to the row's OrderListFragment host as
 * acceptOrder, with the order and row position captured when the row was bound.
 */
package com.game.hl.view.normal;

import android.view.View;

import com.game.hl.core.MessageRecord;

class OrderClickListener implements View.OnClickListener
{
	final FindOrderItemView owner;
	final MessageRecord order;
	final int position;

	OrderClickListener(FindOrderItemView owner, MessageRecord order, int position)
	{
		this.owner = owner;
		this.order = order;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		owner.host.acceptOrder(order, position);
	}
}
