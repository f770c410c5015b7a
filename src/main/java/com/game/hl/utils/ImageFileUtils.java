package com.game.hl.utils;

import android.content.Context;

import com.easemob.util.PathUtil;
import com.game.hl.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local file paths of chat images: an image and its thumbnail ("th" + file name) in the chat image
 * folder, and the gift icons sent as images.
 */
public class ImageFileUtils {

	private static String fileName(String path) {
		return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
	}

	/** Where the image with this remote url or path is kept in the chat image folder. */
	public static String getImagePath(String remoteUrl) {
		return new File(PathUtil.getInstance().getImagePath(), fileName(remoteUrl)).getAbsolutePath();
	}

	/** Where the thumbnail of this image url or path is kept. */
	public static String getThumbnailImagePath(String imagePath) {
		return new File(PathUtil.getInstance().getImagePath(), "th" + fileName(imagePath)).getAbsolutePath();
	}

	public static String getThumbnailPath(String imagePath) {
		return getThumbnailImagePath(imagePath);
	}

	/**
	 * The file of a gift icon: the image loader's disk copy of iconUrl when there is one, else the
	 * url's file name.
	 */
	public static String iconFileName(String iconUrl) {
		File cached = ImageLoader.getInstance().getDiskCache().get(iconUrl);
		return cached != null && cached.exists() ? cached.getAbsolutePath() : fileName(iconUrl);
	}

	/**
	 * A lasting copy of the gift icon file for gift id, in the app's "gift" cache folder, so the
	 * path can be stored with the gift and sent as an image. The copy is made the first time.
	 */
	public static String resolveFilePath(String fileName, String id, Context context) {
		File source = new File(fileName);
		File target = new File(AppConfig.getCacheDir(context, "gift") + id + "_" + source.getName());
		if (!target.exists() && source.exists()) {
			try {
				copy(source, target);
			} catch (IOException e) {
				e.printStackTrace();
				target.delete();
				return source.getAbsolutePath();
			}
		}
		return target.getAbsolutePath();
	}

	private static void copy(File source, File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
