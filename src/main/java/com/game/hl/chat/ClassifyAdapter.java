/*
 * Backs a list in which each row shows one category: a banner image loaded through Universal Image
 * Loader, a grid of servants filled by a nested ServantAdapter, and a "more" area that opens the
 * category's detail screen through MoreClickListener. setClasses replaces the rows and refreshes
 * the list. getView reuses row views through ClassifyViewHolder and rebinds the image, the
 * listener and the grid on every call. The banner height is derived once, from the placeholder
 * drawable.
 */
package com.game.hl.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.ClassifyList;
import com.game.hl.view.normal.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面展示的数据适配器对象
 * 
 */
public class ClassifyAdapter extends BaseAdapter {
	// 界面上下文对象
	Context context;
	// 显示的数据源
	ArrayList<ClassifyList> classes;
	// 图片显示参数对象
	private DisplayImageOptions displayOptions;
	// 设置的图片高度
	private int imageHeight;
	
	public ClassifyAdapter(Context context) {
		super();
		this.context = context;
		this.classes = new ArrayList<ClassifyList>();
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_noticed)
				.showImageForEmptyUri(R.drawable.default_noticed).cacheOnDisk(true).cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		
		// Decodes the placeholder once so every banner gets the same size. Height is 80% of its
		// pixel height; for example, a 100-pixel-tall drawable gives 80.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_noticed);
		imageHeight = (int)(bmp.getHeight()*0.8);
	}
	
	/**
	 * Copies into the adapter's own list, so later changes to the caller's list do not show here.
	 * Null or empty input leaves the list empty.
	 */
	public void setClasses(List<ClassifyList> classList) {
		this.classes.clear();
		if(classList != null && !classList.isEmpty()) {
			this.classes.addAll(classList);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClassifyViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_find_list_item, null);
			viewHolder = new ClassifyViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.class_name);
			viewHolder.grid = (MyGridView) convertView.findViewById(R.id.class_grid);
			viewHolder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.class_more_layout);
			// The grid adapter is created only when a row is inflated, so it keeps the typeId of
			// the first row it was built for. Later binds only replace its servant list.
			viewHolder.servantAdapter = new ServantAdapter(context, classes.get(position).typeId);
			
			RelativeLayout.LayoutParams imagewh = (RelativeLayout.LayoutParams)viewHolder.image.getLayoutParams();
			imagewh.height = imageHeight;
			// Width is five times the height (55/11); for example, a height of 80 gives a width of
			// 400.
			imagewh.width = imageHeight * 55 / 11;
			viewHolder.image.setLayoutParams(imagewh);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ClassifyViewHolder)convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(classes.get(position).icon, viewHolder.image, displayOptions);

		// A new listener is attached on each bind so a tap uses this row's current position, not
		// the position the view was first created for.
		viewHolder.moreLayout.setOnClickListener(new MoreClickListener(this, position));
			
		viewHolder.grid.setAdapter(viewHolder.servantAdapter);
		viewHolder.servantAdapter.setServants(classes.get(position).servantList);
		
		return convertView;
	}

}
