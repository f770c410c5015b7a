/*
 * Binds each servant in the public servants list to a row showing name, age, online time, a round
 * avatar and a grid of label buttons. SpecificClassifyListCallback replaces or appends to servants
 * and calls notifyDataSetChanged. getView then reuses rows through SpecificServantViewHolder and
 * rebuilds the click listener and tag adapter on each bind, so a recycled row never keeps another
 * servant's data.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.SpecificServant;
import com.game.hl.utils.ImageUrlUtil;
import com.game.hl.utils.PrefsUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

class SpecificServantAdapter extends BaseAdapter {
    final SpecificClassifyActivity activity;
    /**
     * Avatars are drawn with rounded corners of radius 200, cached on disk but not in memory, and
     * downsampled by powers of two; an empty URL shows the default user image.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.talk_pic_user).displayer(new RoundedBitmapDisplayer(200))
            .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    /**
     * This list is read fresh in getCount and getView, so a reassignment by the list callback
     * takes effect on the next notifyDataSetChanged.
     */
    public List<SpecificServant> servants = new ArrayList<>();

    public SpecificServantAdapter(SpecificClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.servants.size();
    }

    @Override
    public Object getItem(int position) {
        return this.servants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int i = 0;
        SpecificServantViewHolder holder;
        // View lookups happen once per inflated row; recycled rows reuse the cached views.
        if (convertView == null) {
            convertView = LayoutInflater.from(BaseActivity.mContext).inflate(R.layout.list_specific_servant_item, null);
            Log.i("sdsadasdsag", "\u6a58\u5b50\u8001\u5a46");
            holder = new SpecificServantViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.spe_item_name);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.spe_item_head_img);
            holder.grid = (GridView) convertView.findViewById(R.id.spe_item_grid);
            holder.onlineTime = (TextView) convertView
                    .findViewById(R.id.spe_item_online_time);
            holder.age = (TextView) convertView.findViewById(R.id.spe_item_age);
            convertView.setTag(holder);
        } else {
            holder = (SpecificServantViewHolder) convertView.getTag();
        }
        SpecificServant servant = this.servants.get(position);
        // A null entry leaves the recycled row showing whatever it last held.
        if (servant != null) {
            // birthday should begin with a numeric year before any "-" parts. An empty or
            // non-numeric year leaves age at 0.
            String[] birthdayParts = servant.birthday.split("-");
            // age from the birth year; 0 when not positive
            int age = i;
            try {
                // For example, a difference of 25 between currentYear and the birth year gives age
                // 25; a difference of 0 or less keeps age at 0.
                if (this.activity.currentYear - Integer.valueOf(birthdayParts[0]) > 0) {
                    age = this.activity.currentYear - Integer.valueOf(birthdayParts[0]);
                }
            } catch (NumberFormatException e) {
                age = i;
            }
            // A new listener on each bind ties the click to the servant now shown, not to the one
            // the recycled row first held.
            convertView.setOnClickListener(new SpecificServantClickListener(this, servant));
            holder.age.setText("" + age);
            holder.name.setText(servant.user_nname);
            holder.onlineTime.setText(servant.login_time);
            // A screenSex value of "2" selects the female age styling; every other value gets the
            // male one.
            if (PrefsUtil.getString("screenSex").equals("2")) {
                holder.age.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.spe_age_bg_female));
                holder.age.setCompoundDrawablesWithIntrinsicBounds(
                        this.activity.getResources().getDrawable(R.drawable.spe_age_lable_female), null, null, null);
            } else {
                holder.age.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.spe_age_bg_male));
                holder.age.setCompoundDrawablesWithIntrinsicBounds(
                        this.activity.getResources().getDrawable(R.drawable.spe_age_lable_male), null, null, null);
            }
            String headUrl = ImageUrlUtil.thumb60Url(servant.user_head);
            ImageLoader.getInstance().displayImage(headUrl, holder.headImage, this.displayOptions);
            // A fresh tag adapter on each bind carries this servant's label ids into the row's
            // grid.
            holder.tagAdapter = new ServantTagAdapter(this.activity, BaseActivity.mContext, servant.label);
            holder.grid.setAdapter(holder.tagAdapter);
        }
        return convertView;
    }
}
