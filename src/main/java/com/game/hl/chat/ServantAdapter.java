/*
 * Fills a category row's grid with servants. Each cell shows a thumbnail of the servant's head
 * image, whose URL is built by ImageUrlUtil, along with the servant's name. Tapping the avatar
 * opens that servant's info screen through ServantClickListener. setServants replaces the cells
 * and refreshes the grid, and getView reuses cells through ServantViewHolder.
 */
package com.game.hl.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.ClassServant;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.ImageUrlUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 该适配器管理的是发现界面中灵仆展示的属性
 * 
 */
public class ServantAdapter extends BaseAdapter {
	// 上下文对象
	Context context;
	// 灵仆列表
	List<ClassServant> servants;
	// 灵仆分类信息
	private String typeId;
	// 图片加载参数对象
	private DisplayImageOptions displayOptions;
	
	public ServantAdapter(Context context, String typeId) {
		super();
		this.context = context;
		this.typeId = typeId;
		this.servants = new ArrayList<ClassServant>();
		
		// Memory caching is off and each view is reset before loading. A recycled cell therefore
		// shows the placeholder, not the previous servant's picture, while the new image fades in
		// over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.find_servant_photo_del)
				.showImageForEmptyUri(R.drawable.find_servant_photo_del).resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	/**
	 * Copies into the adapter's own list. Null or empty input clears the grid.
	 */
	public void setServants(List<ClassServant> servants) {
		this.servants.clear();
		if(servants != null && !servants.isEmpty()) {
			this.servants.addAll(servants);
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return servants.size();
	}

	@Override
	public Object getItem(int position) {
		return servants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ServantViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_classify_item, null);
			viewHolder = new ServantViewHolder();
			viewHolder.avatar = (ImageView)convertView.findViewById(R.id.grid_classify_userhead);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.grid_classify_usernname);
			
			ViewGroup.LayoutParams params = viewHolder.avatar.getLayoutParams();
			// Each avatar is a square half the screen width; for example, a 1080-pixel-wide screen
			// gives 540 by 540. The size is set only once, when the cell is inflated.
			int width = CommonUtils.getScreenWidth(context);
			params.width = width / 2;
			params.height = params.width;
			viewHolder.avatar.setLayoutParams(params);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ServantViewHolder)convertView.getTag();
		}
		
		// Image, name and click target are rebound on every call because a reused cell may have
		// shown another servant.
		String url = ImageUrlUtil.thumb360Url(servants.get(position).user_head);
		ImageLoader.getInstance().displayImage(url, viewHolder.avatar, displayOptions);
		viewHolder.nameView.setText(servants.get(position).user_nname);
		
		// 设置单击事件
		viewHolder.avatar.setOnClickListener(new ServantClickListener(this, position));
		
		return convertView;
	}
}
