/*
 * Recursively walks a directory tree and appends to a caller-supplied list every entry whose name
 * ends with a suffix, contains a substring in any case, and is of the requested kind. The list is
 * the output, and the return value is always null.
 */
package com.game.hl.utils.crash;

import java.io.File;
import java.util.List;

public class LogFileFinder {

	private static String logDir = "/sdcard/GMYZ/log/";
	private static String driverIniPath = "/sdcard/driver.ini";

	/**
	 * 
	 * @param dir
	 *            目录
	 * @param nameLike
	 *            文件名包含的字符
	 * @param nameSuffix
	 *            文件名的后缀
	 * @param fileType
	 *            “1”文件或文件夹，“2”文件夹，“3”文件
	 */
	public static List<File> findFiles(File dir, String nameLike,
			String nameSuffix, String fileType, List<File> fl) {
		// 列出指定类型的文件
		collectMatches(dir, nameLike, fileType, nameSuffix, fl);
		// dir must be a listable directory, because listFiles returns null otherwise and this loop
		// dereferences the result. Each subdirectory is searched depth-first after the current
		// level's matches are added.
		File[] files = dir.listFiles();

		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (!f.isDirectory())
				continue;
			findFiles(f, nameLike, nameSuffix, fileType, fl);
		}
		return null;
	}

	private static List<File> collectMatches(File dir, String nameLike,
			String fileType, String nameSuffix, List<File> fl) {

		// Folders also pass through the suffix filter, so with type "2" a folder is kept only if
		// its own name ends with the suffix. collectMatches takes fileType before nameSuffix, the
		// reverse of findFiles.
		File[] files = dir.listFiles(new NameSuffixFilter(nameSuffix));
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			// The substring test ignores case, so "Crash-1.txt" matches "crash", but the suffix
			// filter above is case sensitive.
			if (f.getName().toLowerCase().indexOf(nameLike.toLowerCase()) < 0)
				continue;
			if (fileType.equals("1"))
				fl.add(f);
			else if (f.isDirectory() && fileType.equals("2"))
				fl.add(f);
			else if (!f.isDirectory() && fileType.equals("3"))
				fl.add(f);
		}
		return fl;
	}
}
