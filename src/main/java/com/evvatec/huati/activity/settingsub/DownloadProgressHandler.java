/*
 * Turns progress messages from ApkDownloadThread into notification updates. While bytes are still
 * arriving, it sets the percent text and bar in the custom notification view. Once downloadedBytes
 * reaches contentLength, it replaces that view with a tappable completion notice that opens the
 * downloaded APK. Every message ends by reposting notification 0 with the changed notification.
 */
package com.evvatec.huati.activity.settingsub;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.evvatec.huati.activity.R;

import java.io.File;

class DownloadProgressHandler extends Handler {
    final NSoftwareUpdateActivity activity;

    /**
     * Constructor for DownloadProgressHandler.
     */
    DownloadProgressHandler(NSoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles progress messages keeping the download notification in sync.
     */
    @Override
    public void handleMessage(Message msg) {

        // The downloader only sends messages when contentLength is known, so this comparison never
        // sees -1. msg.arg1 holds a percent from 0 to 100 in steps of 5.
        if (this.activity.downloadedBytes < this.activity.contentLength) {
            //下载中
            RemoteViews views = this.activity.notification.contentView;
            views.setTextViewText(R.id.rate, msg.arg1 + "%");
            views.setProgressBar(R.id.progress, 100, msg.arg1, false);

        } else {
            //下载完成后清除所有下载信息，执行安装提示
            this.activity.notification.flags = Notification.FLAG_AUTO_CANCEL;
            this.activity.notification.contentView = null;
            // The tap intent views the downloaded file with the APK MIME type, so the system
            // package installer handles it. msg.obj carries the Context the downloader put there.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/huati/", "Huati.apk")), "application/vnd.android.package-archive");
            PendingIntent pendingIntent = PendingIntent.getActivity((Context) msg.obj,0, intent, 0);
            this.activity.notification.setLatestEventInfo((Context) msg.obj, "下载完成", "文件已下载完毕", pendingIntent);
        }

        // Refresh the notification UI with latest download stats.
        this.activity.notificationManager.notify(0, this.activity.notification);
    }
}
