/*
 * Load-more task for the order list. After a one-second background wait it points the adapter at
 * MessageNotifier's shared orderList and calls loadOrders with the current pageIndex and "20". It
 * then redraws, stamps the last-updated label and ends the refresh animation without scrolling.
 */
package com.game.hl.fragment;

import android.os.AsyncTask;

import com.game.hl.messaging.MessageNotifier;
import com.orm.Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class NextPageRefreshTask extends AsyncTask<Void, Void, List<Model>> {
		final OrderListFragment fragment;
		NextPageRefreshTask( OrderListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected List<Model> doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {

			}
			return fragment.adapter.items;
		}
		
		@Override
		protected void onPostExecute(List<Model> result) {
			fragment.adapter.items = MessageNotifier.getInstance().orderList;
			// ServantOrderCallback sets pageIndex to the stored order count divided by 20.
			// Example: 45 orders give 2.
			fragment.loadOrders(true, fragment.pageIndex+"", "20");
		
			fragment.adapter.notifyDataSetChanged();
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
			String dateStr = sdf.format(new Date());
			fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + dateStr);
			fragment.listView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
