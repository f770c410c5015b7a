/*
 * Base ArrayAdapter that uses the platform's single-text row layout. The option adapters here
 * override getView with their own layout.
 */
package com.game.hl.chat;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class SimpleTextAdapter<T> extends ArrayAdapter<T> {
	public SimpleTextAdapter(Context ctx, List<T> objects) {
		super(ctx, android.R.layout.simple_list_item_1, objects);
	}
}
