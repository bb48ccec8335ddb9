/*
 * Downloads an APK over HTTP GET on a background thread and streams it into the activity's save
 * directory. As it goes, it posts progress to the activity's progress handler and updates the
 * activity's apkLength and downloadedBytes fields, which other threads may read. When the stream
 * ends it asks the activity to install the file. Any exception stops the download and shows a
 * failure toast instead of installing.
 */
package com.evvatec.huati.activity;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
	final HomePageAcitivity activity;

	private final Context context;
	private final String url;

	ApkDownloadThread(HomePageAcitivity activity, String url, Context context) {
		this.activity = activity;
		this.url = url;
		this.context = context;
	}

	@Override
	public void run() {
		System.out.println("=========urlurlurl============" + url);
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpEntity entity = httpClient.execute(httpGet).getEntity();
			// getContentLength gives -1 when the server sends no length; bytes are still counted,
			// but no progress messages are posted.
			this.activity.apkLength = entity.getContentLength();
			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null) {
				File file = new File(this.activity.savePath, "Huati.apk");
				fileOutputStream = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				// progress is the next percentage to announce: it starts at 5 and rises by 5 each
				// time one is sent.
				int received = 0, progress = 5;
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
					received += ch;
					this.activity.downloadedBytes = received;
					if (this.activity.apkLength != -1) {
						// Multiplies by 100L before dividing so large byte counts don't overflow
						// int; e.g. 512000 of 1024000 bytes gives 50.
						int currentProgress = (int) (received * 100L / this.activity.apkLength);
						if (currentProgress == progress) {
							progress += 5;
							Message msg = Message.obtain();
							msg.obj = context;
							msg.arg1 = currentProgress;
							this.activity.downloadProgressHandler.sendMessage(msg);
						}
					}
				}
			}
			if (fileOutputStream != null) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}
			this.activity.installApk(this.activity.savePath + "Huati.apk");
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.showToast("更新失败!");
		}
	}
}
