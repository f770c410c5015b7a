/*
 * Grid adapter for gifts, where each cell shows a prop's icon, name and a count. Cells are
 * recycled through a GiftGridViewHolder stored as the cell's tag. The props list is public and
 * filled from outside, and each count is read from the activity's selectedCounts at the same index
 * as its prop.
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

class GiftGridAdapter extends BaseAdapter {
  final GiftGridActivity activity;
  /**
   * Must stay index-aligned with activity.selectedCounts: getView reads both at position i, so
   * selectedCounts needs at least as many entries as this list.
   */
  public List<Props> props = new ArrayList();

  public GiftGridAdapter(GiftGridActivity giftGridActivity) {
    this.activity = giftGridActivity;
  }

  @Override
  public int getCount() {
    return this.props.size();
  }

  @Override
  public Object getItem(int i) {
    return this.props.get(i);
  }

  @Override
  public long getItemId(int i) {
    return (long) i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    GiftGridViewHolder giftGridViewHolder;
    // A new cell is inflated and its child views are looked up once; a recycled cell reuses the
    // holder kept in its tag.
    if (view == null) {
      view = View.inflate(this.activity, R.layout.gift_grid_item, null);
      giftGridViewHolder = new GiftGridViewHolder(this);
      giftGridViewHolder.iconView = (ImageView) view.findViewById(R.id.gift_grid_item_img);
      giftGridViewHolder.nameView = (TextView) view.findViewById(R.id.gift_grid_item_img_name);
      giftGridViewHolder.countView = (TextView) view.findViewById(R.id.gift_grid_item_img_count);
      view.setTag(giftGridViewHolder);
    } else {
      giftGridViewHolder = (GiftGridViewHolder) view.getTag();
    }
    ImageLoader.getInstance().displayImage(this.props.get(i).icon, giftGridViewHolder.iconView, this.activity.imageOptions);
    giftGridViewHolder.nameView.setText(this.props.get(i).name);
    giftGridViewHolder.countView.setText((CharSequence) this.activity.selectedCounts.get(i));
    return view;
  }
}
