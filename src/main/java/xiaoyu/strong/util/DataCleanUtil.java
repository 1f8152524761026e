/*
 * Empties the app's internal cache directory but keeps the directory itself. Subdirectories are
 * emptied before their own delete, since a non-empty directory cannot be deleted.
 */
package xiaoyu.strong.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存
 */
public class DataCleanUtil {

	public static void cleanInternalCache(Context context) {
		deleteFilesIn(context.getCacheDir());
	}

	private static void deleteFilesIn(File directory) {
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteFilesIn(file);
			}
			file.delete();
		}
	}
}
