/*
 * Receives taps on rows of the order list and looks up the tapped position's item in the
 * fragment's adapter.
 */
package com.game.hl.fragment;

import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
		final OrderListFragment fragment;

		OrderItemClickListener(OrderListFragment pOrderListFragment) {
			fragment = pOrderListFragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			fragment.adapter.getItem(position);
		}

	}
