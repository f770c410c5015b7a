/*
 * Bitmap memory cache capped by total bytes rather than by entry count, since sizeOf weighs each
 * entry by its pixel bytes.
 */
package com.game.hl.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The memory cache of BitmapMemoryCache, sized in bytes.
 */
final class SizedLruCache extends LruCache<String, Bitmap> {
	final BitmapMemoryCache owner;

	SizedLruCache(BitmapMemoryCache owner, int maxBytes) {
		super(maxBytes);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// E.g. a 100x100 ARGB_8888 bitmap: 400 row bytes x 100 rows = 40000.
		return value.getRowBytes() * value.getHeight();
	}
}
