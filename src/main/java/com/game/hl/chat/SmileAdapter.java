/*
 * Maps each entry, a drawable name, to a resource id at display time and shows it in a recycled or
 * new ImageView.
 */
package com.game.hl.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Emoticon grid of the chat screen. Each item is a drawable name, shown as that drawable.
 */
public class SmileAdapter extends ArrayAdapter<String> {

	public SmileAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only an ImageView is reused; any other recycled view is replaced by a new one.
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(getContext());
		}
		// getIdentifier looks the name up in this app's package and returns 0 when no such
		// drawable exists.
		int resId = getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName());
		imageView.setImageResource(resId);
		return imageView;
	}
}
