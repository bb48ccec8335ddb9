/*
 * Background thread that GETs the APK URL and streams it in 1 KB chunks to a fixed file in
 * external storage. It stores the content length and the running byte count on the owning
 * AppUpdater. Each time the percentage hits the next multiple of five, it sends a progress
 * message.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {
	final AppUpdater owner;
	private final String url;
	private final Context context;
	
	DownloadThread(AppUpdater aInstance, String aUrl, Context aContext) { 
		owner = aInstance;
		url = aUrl;
		context = aContext;
	}
	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse response;
		try {
			response = client.execute(get);
			HttpEntity entity = response.getEntity();

			// Content length is -1 when the server sends none; the percentage is then negative and
			// no progress message is sent.
			owner.totalBytes = entity.getContentLength();
			InputStream is = entity.getContent();
			FileOutputStream fos = null;
			if (is != null) {
				File file = new File(
						Environment.getExternalStorageDirectory(), "Huati.apk");
				// Opened without append, so any earlier file of the same name is overwritten.
				fos = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				//循环读取输入流
				while ((ch = is.read(buf)) != -1) {
					//写入文件
					fos.write(buf, 0, ch);
					owner.downloadedBytes += ch;
					
					//更新下载进度，例如下载进度为5%、10%...100%时改变进度条
					int progress = (int) (owner.downloadedBytes * 100L / owner.totalBytes);
					// Only an exact match to the target sends a message, and the target then moves
					// up by five, so each step is sent at most once.
					if (progress == owner.nextProgressStep) {
						owner.nextProgressStep = owner.nextProgressStep + 5;
						Message msg = Message.obtain();
						msg.obj = context;  // Context
						msg.arg1 = progress;
						owner.progressHandler.sendMessage(msg);
					}
				}
			}
			if (fos != null) {
				fos.flush();
				fos.close();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
}
