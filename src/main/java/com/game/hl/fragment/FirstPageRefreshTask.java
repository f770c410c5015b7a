/*
 * Pull-to-refresh task for the order list. It waits one second off the UI thread. On the UI thread
 * it then calls loadOrders with true, "1" and "20", redraws the adapter, stamps the last-updated
 * label with the current time, scrolls to the top and ends the refresh animation.
 */
package com.game.hl.fragment;

import android.os.AsyncTask;
import android.widget.ListView;

import com.orm.Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class FirstPageRefreshTask extends AsyncTask<Void, Void, List<Model>> {
		final OrderListFragment fragment;
		FirstPageRefreshTask( OrderListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected List<Model> doInBackground(Void... params) {
			try {
				// The background step only delays. An interrupt just ends the wait early, and the
				// returned list is not read.
				Thread.sleep(1000);
			} catch (InterruptedException e) {

			}
			return fragment.adapter.items;
		}
		
		@Override
		protected void onPostExecute(List<Model> result) {
			// 更新数据
			fragment.loadOrders(true, "1", "20");
			fragment.adapter.notifyDataSetChanged();
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
			String dateStr = sdf.format(new Date());
			fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + dateStr);
			((ListView)fragment.listView.getRefreshableView()).setSelection(0);
			
			fragment.listView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
