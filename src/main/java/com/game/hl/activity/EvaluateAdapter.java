/*
 * Backs the evaluation list in ServantEvaluateActivity with three parallel lists indexed by row
 * position. impresses gives the comment text and the row count, users gives the reviewer name and
 * head image, and checked holds each row's selection in edit mode. getView binds one row, shows
 * the checkbox only in edit mode, and attaches listeners that keep checked and the activity's
 * counter in sync. users and checked must therefore be at least as long as impresses.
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

class EvaluateAdapter extends BaseAdapter {

	final ServantEvaluateActivity activity;
	
	/**
	 * Drives getCount; users and checked are read at the same positions.
	 */
	public List<ImpressAssess> impresses = new ArrayList<ImpressAssess>();
	public ArrayList<UserBaseInfo> users = new ArrayList<UserBaseInfo>();
	public List<Boolean> checked = new ArrayList<Boolean>();

	public EvaluateAdapter(ServantEvaluateActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return impresses.size();
	}

	@Override
	public Object getItem(int position) {
		return impresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EvaluateViewHolder holder;
	
		if (convertView == null) {
			convertView = LayoutInflater.from(BaseActivity.mContext).inflate(R.layout.list_evaluate_access_item, null);
			holder = new EvaluateViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.access_item_head_img);
			holder.subtitle = (TextView) convertView.findViewById(R.id.contact_evaluate);
			holder.title = (TextView) convertView.findViewById(R.id.contact_evaluate_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.evaluate_checkbox);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateViewHolder) convertView.getTag();
		}
		
		holder.subtitle.setText(impresses.get(position).content);
		
		// The head image is loaded by a UserHeadLoader posted to the UI thread, which reads users
		// at this position when it runs.
		activity.runOnUiThread(new UserHeadLoader(this, position, holder));
		
		convertView.setOnClickListener(new EvaluateItemClickListener(this, holder, position));
		holder.title.setText(users.get(position).user_nname);
		
		// The stored flag is applied on every bind because a recycled row still carries the
		// previous row's checkbox state.
		holder.checkBox.setChecked(checked.get(position));
		
		if(activity.editMode){	
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));		
		return convertView;
	}
}
