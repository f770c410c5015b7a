package com.game.hl.view.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter: each row view is put in a SwipeMenuLayout with the menu the list's
 * SwipeMenuCreator builds. Everything else is the wrapped adapter's.
 */
class SwipeMenuAdapter implements WrapperListAdapter {
	private final ListAdapter adapter;
	private final SwipeMenuListView listView;

	SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			listView.onRowRecycled(layout);
			layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
		} else {
			View content = adapter.getView(position, null, parent);
			SwipeMenu menu = new SwipeMenu(listView.getContext());
			if (listView.getMenuCreator() != null) {
				listView.getMenuCreator().create(menu);
			}
			layout = new SwipeMenuLayout(listView, content, menu);
		}
		layout.position = position;
		return layout;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
