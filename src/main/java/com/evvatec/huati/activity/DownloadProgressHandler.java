/*
 * Runs on the handler's thread and shows APK download progress in the activity's status-bar
 * notification. While downloadedBytes is below apkLength, each message's arg1 is shown as a
 * percentage on the custom view. Once the counter reaches apkLength, the notification becomes a
 * tap-to-install entry for Huati.apk under savePath, built with the Context carried in obj. Both
 * paths reissue notification id 0, so one entry is updated in place.
 */
package com.evvatec.huati.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;

/**
 * 下载进度信息主线程处理器
 */
class DownloadProgressHandler extends Handler
{
    final HomePageAcitivity activity;

    DownloadProgressHandler(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        // The branch is chosen from the shared byte counters, not from arg1. A message with arg1
        // of 100 therefore still only moves the bar until downloadedBytes reaches apkLength.
        if (activity.downloadedBytes < activity.apkLength)
        { // 更新进度
            RemoteViews vRv = activity.notification.contentView;
            vRv.setTextViewText(R.id.rate, pMsg.arg1 + "%");
            vRv.setProgressBar(R.id.progress, 100, pMsg.arg1, false);
        } else
        { // 安装
            activity.notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The custom progress view is dropped before setLatestEventInfo, so the finished entry
            // shows the title and text given below.
            activity.notification.contentView = null;
            Intent vIntent = new Intent(Intent.ACTION_VIEW);
            vIntent.setDataAndType(Uri.fromFile(new File(activity.savePath, "Huati.apk")), "application/vnd.android.package-archive");
            // The Context used for the PendingIntent and the event info comes from obj, so every
            // message on this path must carry one.
            PendingIntent vContentIntent = PendingIntent.getActivity((Context) pMsg.obj, 0, vIntent, 0);
            activity.notification.setLatestEventInfo((Context) pMsg.obj, "下载完成", "文件已下载完毕", vContentIntent);
        }
        activity.notificationManager.notify(0, activity.notification);
    }
}
