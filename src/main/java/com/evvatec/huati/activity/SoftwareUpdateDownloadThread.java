/*
 * Thread that downloads the update package from url into Huati.apk under the activity's saveDir,
 * then asks the activity to install it. It writes the size and a running byte count into apkLength
 * and downloadedBytes, which SoftwareUpdateProgressHandler also compares. It posts progress to
 * downloadHandler with the context in obj and a percentage in arg1. Network and file errors are
 * printed and end the thread without an install.
 */
package com.evvatec.huati.activity;

import android.content.Context;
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

@SuppressWarnings("deprecation")
class SoftwareUpdateDownloadThread extends Thread {
	final SoftwareUpdateAcitivity activity;
	private final String url;
	private final Context context;

	SoftwareUpdateDownloadThread(SoftwareUpdateAcitivity activity,
			String url, Context context) {
		super();
		this.activity = activity;
		this.url = url;
		this.context = context;
	}

	@Override
	public void run() {
		System.out.println("=========urlurlurl============"+url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		try {
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			// getContentLength gives a negative value when no length is known; -1 then turns off
			// the progress messages below.
			activity.apkLength = entity.getContentLength();
			InputStream input = entity.getContent();
			FileOutputStream fos = null;
			if (input != null) {
				File ver = new File(activity.saveDir,"Huati.apk");
				fos = new FileOutputStream(ver);
				byte[] buffer = new byte[1024];
				int ch;
				while ((ch = input.read(buffer)) != -1) {
					fos.write(buffer, 0, ch);
					// downloadedBytes adds up across the loop; the 100L below keeps the
					// multiplication in long arithmetic.
					activity.downloadedBytes += ch;
					if (activity.apkLength != -1) {
						// percentage of the content downloaded so far
						int step = (int) (activity.downloadedBytes * 100L / activity.apkLength);
						// A message goes out only when the percentage equals progressStep, which
						// then rises by 5. With progressStep at 0 and a 1,000,000 byte file, the
						// first chunk gives step 0 and sends at once; the next message comes at
						// 50,000 bytes, step 5.
						if (step == activity.progressStep) {
							activity.progressStep += 5;
							Message msg = Message.obtain();
							msg.obj = context;
							msg.arg1 = step;
							activity.downloadHandler.sendMessage(msg);
						}
					}
				}

			}
			if (fos != null) {
				fos.flush();
				fos.close();
			}
			// Install runs only when nothing above threw.
			activity.installApk(new StringBuilder(String.valueOf(activity.saveDir)).append("Huati.apk").toString());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
