/*
 * List adapter that renders the activity's gift list. Each row shows the icon loaded through
 * ImageLoader, the name, and the balance with a unit suffix; tapping the icon sends that gift.
 * Rows are recycled through a GiftViewHolder stored in the view tag.
 */
package com.game.hl.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Props;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class GiftListAdapter extends BaseAdapter {

	final ChatActivity activity;
	/**
	 * Replaced or filled from outside; it must stay non-null because getCount reads its size.
	 */
	public List<Props> items = new ArrayList<Props>();

	public GiftListAdapter(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder = null;
		// Only a new row inflates and looks up its child views; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.user_send_gift_item,
					null);
			holder = new GiftViewHolder(this);
			holder.giftImage = (ImageView) convertView
					.findViewById(R.id.gift_img);
			holder.giftName = (TextView) convertView
					.findViewById(R.id.gift_name);
			holder.giftMoney = (TextView) convertView
					.findViewById(R.id.gift_money);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(items.get(position).icon,
				holder.giftImage, activity.imageOptions);
		holder.giftName.setText(items.get(position).name);
		holder.giftMoney.setText(items.get(position).balance + "真心");
		// A new listener is set on each bind, so a recycled row sends the gift for its current
		// position.
		holder.giftImage.setOnClickListener(new GiftItemClickListener(this,
				position));
		return convertView;
	}
};
