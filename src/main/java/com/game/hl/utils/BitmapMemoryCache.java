/*
 * Keeps decoded bitmaps in memory by string key through one shared LruCache. Its capacity is set
 * once to one eighth of the heap limit, so a 64 MB heap passes 8388608.
 */
package com.game.hl.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapMemoryCache {

	private static BitmapMemoryCache instance = null;
	private LruCache<String, Bitmap> memoryCache = null;
	
	private BitmapMemoryCache() {
		memoryCache = new SizedLruCache(
				this, (int)(Runtime.getRuntime().maxMemory()/8));
	}
	
	/**
	 * Synchronized so that two threads calling at the same moment cannot each create their own
	 * cache.
	 */
	public static synchronized BitmapMemoryCache getInstance() {
		if (instance == null) {
			instance = new BitmapMemoryCache();
		}
		return instance;
	}
	
	public Bitmap get(String key) {
		return memoryCache.get(key);
	}
	public Bitmap put(String key, Bitmap value) {
		// Like LruCache.put, returns the bitmap previously stored under this key, or null.
		return memoryCache.put(key, value);
	}
}
