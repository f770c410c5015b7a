/*
 * Feeds the servant evaluation list. Each row shows one ImpressAssess from assessList and, at the
 * same index, the reviewer's name and head image from userList. Both lists are public and are
 * replaced wholesale by the callbacks and tasks, which then call notifyDataSetChanged. The row
 * count follows assessList alone.
 */
package com.game.hl.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.ImpressAssess;
import com.game.hl.entity.reponseBean.UserBaseInfo;

import java.util.ArrayList;
import java.util.List;

class AssessListAdapter extends BaseAdapter {

	final LookServantEvaluateActivity activity;
	 
	public List<ImpressAssess> assessList = new ArrayList<ImpressAssess>();
	
	public ArrayList<UserBaseInfo> userList = new ArrayList<UserBaseInfo>();

	public AssessListAdapter(LookServantEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return assessList.size();
	}

	@Override
	public Object getItem(int position) {
		return assessList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AssessViewHolder holder;
		// Recycled rows reuse the holder stored as the view's tag, so the findViewById lookups run
		// only once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(BaseActivity.mContext).inflate(
					R.layout.list_evaluate_access_item, null);
			holder = new AssessViewHolder();
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.access_item_head_img);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.contact_evaluate);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.contact_evaluate_name);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.evaluate_checkbox);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingbar);
			convertView.setTag(holder);
		} else {
			holder = (AssessViewHolder) convertView.getTag();
		}

		holder.contentText.setText(assessList.get(position).content);
        // getView runs on the UI thread, where runOnUiThread executes the loader at once. The
        // holder passed in belongs to this row, so a recycled view gets the image for the new
        // position.
        activity.runOnUiThread(new AssessImageLoadRunnable(AssessListAdapter.this,position,holder));
		// userList must be at least as long as assessList, or this get throws
		// IndexOutOfBoundsException.
		holder.nameText.setText(userList.get(position).user_nname);
		return convertView;
	}

}
