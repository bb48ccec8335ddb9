// Stand-in for the Umeng share SDK's ResUtil: the file helper that FileDeleter runs.
package com.umeng.socialize.utils;

import java.io.File;

public class ResUtil {
	/** Deletes the file, or the folder with all it holds; true when nothing is left. */
	public static boolean deleteFile(File file) {
		if (file == null || !file.exists()) {
			return true;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return file.delete();
	}
}
