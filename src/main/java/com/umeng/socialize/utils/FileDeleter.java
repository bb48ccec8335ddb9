/*
 * Runnable that deletes its file through ResUtil.deleteFile each time run is called.
 */
package com.umeng.socialize.utils;

import java.io.File;

final class FileDeleter implements Runnable {

	final File file;

	FileDeleter(File file) {
		this.file = file;
	}

	@Override
	public void run() {
		ResUtil.deleteFile(file);
	}

}
