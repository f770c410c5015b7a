/*
 * Writes bitmaps as JPEG files into the app cache directory named by AppConfig. createMediaFile
 * makes sure that directory exists and builds an IMG_ or VID_ file name from a millisecond
 * timestamp. saveBitmap asks it for an image file, crops and scales the bitmap to 600x600, and
 * compresses it into that file. saveBitmapPair runs saveBitmap on two bitmaps and returns both
 * paths in one KeyValue.
 */
package com.game.hl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Log;

import com.game.hl.AppConfig;
import com.game.hl.core.KeyValue;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileSaver {
	/**
	 * Holds the last timestamp handed out. It is shared by all callers through this static field
	 * and is read and written without locking.
	 */
	static long lastTimestamp = 0L;
	/**
	 * Type 1 gives IMG_<ms>.jpg and type 2 gives VID_<ms>.mp4. Any other type returns null, as
	 * does a missing directory that mkdirs cannot create. Only a File object is built here; no
	 * file is created on disk.
	 */
	static public File createMediaFile(int type, Context ctx) {

		String mediaStorageDir = AppConfig.getCacheDir(ctx,
				AppConfig.CACHE_DIR);
		File mediaFile = null;

		String pathString = mediaStorageDir;

		// 创建存储照片的目录
		File mediaStorage = new File(pathString);
		// 如果目录不存在，创建目录
		if (!mediaStorage.exists()) {
			if (!mediaStorage.mkdirs()) {
				Log.d("MesCache", "failed to create directory");
				return null;
			}
		}
		// 定义时间戳字串
		String timeStamp = null;
		
		// If the previous name used this same millisecond, the value moves two milliseconds ahead
		// so that back-to-back calls get different names. For example, last 1000 and now 1000
		// gives 1002.
		if(lastTimestamp == System.currentTimeMillis()){
			lastTimestamp = System.currentTimeMillis()+2;
		}else{
			lastTimestamp = System.currentTimeMillis();
		}
		timeStamp = String.valueOf(lastTimestamp);
		// 创建媒体文件名
		if (type == 1) {// 标记生成的文件类型为图片
			String imagePath = mediaStorage.getPath() + File.separator + "IMG_"
					+ timeStamp + ".jpg";
			mediaFile = new File(imagePath);

		} else if (type == 2) {// 标记生成的文件类型为视频
			mediaFile = new File(mediaStorage.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else
			return null;
		return mediaFile;
	}

	/**
	 * key gets the path of the full bitmap and value the thumbnail path; either is "" if its save
	 * failed. Both go through saveBitmap, so both are written as 600x600 crops.
	 */
	public static KeyValue saveBitmapPair(Bitmap bitmap, Bitmap thumbBitmap, Context ctx){
		KeyValue kv = new KeyValue();
		kv.key = saveBitmap(bitmap, ctx);
		kv.value = saveBitmap(thumbBitmap, ctx);
		return kv;
	}
	/**
	 * Returns the absolute path, or "" when no file could be named or written. The bitmap must not be null.
	 */
	public static String saveBitmap(Bitmap bitmap, Context ctx) {
		File pictureFile = null;
		Bitmap newBitmap;
		String path = "";
		BufferedOutputStream bos = null;
		Log.i("dsasfsfsfsf" , " f bitmap.getWidth()"+bitmap.getWidth());
		Log.i("dsasfsfsfsf" ," f bitmap.getHeight()"+bitmap.getHeight());
		
		try {
			pictureFile = createMediaFile(1, ctx);
			if (pictureFile == null) {
				return "";
			}
			path = pictureFile.getAbsolutePath();
			// extractThumbnail scales the source to cover 600x600 and keeps the centre. A 1200x800
			// bitmap becomes 900x600, and its middle 600x600 is kept.
			newBitmap = ThumbnailUtils.extractThumbnail(bitmap, 600, 600);
			bos = new BufferedOutputStream(new FileOutputStream(
					pictureFile.getAbsolutePath()));
			// Compresses as JPEG at quality 65. The finally block flushes and closes the stream
			// whether or not this line ran.
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 65, bos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// The path is reset so that callers get "" instead of the name of a file that was
			// never written.
			path = "";
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			path = "";
		} finally {
			if (bos != null) {
				try {
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return path;
	}

}
