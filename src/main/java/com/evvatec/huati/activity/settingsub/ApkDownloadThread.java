/*
 * Downloads an APK over HTTP on a background thread, writes it to huati/Huati.apk on external
 * storage, then asks the activity to install it. Progress lives in fields shared with
 * NSoftwareUpdateActivity (contentLength, downloadedBytes, nextPercent) and goes as messages to
 * its notificationHandler. Any exception cancels notification 0.
 */
package com.evvatec.huati.activity.settingsub;

import android.content.Context;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
    final NSoftwareUpdateActivity activity;
    private final String url;
    private final Context context;

    /**
     * Constructor for ApkDownloadThread.
     */
    ApkDownloadThread(NSoftwareUpdateActivity activity, String url, Context context) {
        this.activity = activity;
        this.url = url;
        this.context = context;
    }

    /**
     * Downloads the APK in the background, reporting progress and triggering installation.
     */
    @Override
    public void run() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(this.url);
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            // Stored on the activity so its handler can tell when the download has finished. The
            // entity gives -1 when the length is unknown, and then no percentage messages are sent
            // at all.
            this.activity.contentLength = httpEntity.getContentLength();

            FileOutputStream outputStream = null;
            InputStream inputStream = httpEntity.getContent();
            if (inputStream != null) {
                File file = new File(Environment.getExternalStorageDirectory() + "/huati/",
                        "Huati.apk");
                // Creates the huati directory if it is missing; an existing file of the same name
                // is overwritten by the stream.
                file.getParentFile().mkdirs();
                outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, len);
                    this.activity.downloadedBytes += len;
                    if (this.activity.contentLength != -1L) {
                        // The multiply is done in long arithmetic before the int cast. For
                        // example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50.
                        int percent = (int) (this.activity.downloadedBytes * 100L / this.activity.contentLength);
                        // A message goes out only when the computed percent equals nextPercent
                        // exactly, and nextPercent then advances by 5.
                        if (percent == this.activity.nextPercent) {
                            this.activity.nextPercent += 5;
                            Message message = Message.obtain();
                            // The context travels in obj because the handler needs it to build the
                            // completion PendingIntent.
                            message.obj = context;
                            message.arg1 = percent;
                            this.activity.notificationHandler.sendMessage(message);
                        }
                    }
                }
            }
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            // Reached even when the entity had no content stream, in which case no file was
            // written by this run.
            this.activity.installApk(Environment.getExternalStorageDirectory() + "/huati" + "/Huati.apk");
        } catch (Exception e) {
            e.printStackTrace();
            // Removes notification 0, the one the progress handler keeps posting.
            this.activity.notificationManager.cancel(0);
        }
    }
}
