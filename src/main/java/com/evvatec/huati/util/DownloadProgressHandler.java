/*
 * Applies download progress to the shared notification on the handler's thread. Each message
 * carries a percentage in arg1 and a Context in obj. While bytes remain, it redraws the percent
 * text and bar. Once downloadedBytes reaches totalBytes, it swaps to an auto-cancel notification
 * whose tap opens the installer.
 */
package com.evvatec.huati.util;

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
	final AppUpdater owner;
	DownloadProgressHandler(AppUpdater aInstance) { owner = aInstance; }
	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		// 更新进度
		if (owner.downloadedBytes < owner.totalBytes) {
			RemoteViews contentView = owner.notification.contentView;
			contentView.setTextViewText(R.id.rate, msg.arg1 + "%");
			contentView.setProgressBar(R.id.progress, 100, msg.arg1, false);
		} else {
			// 下载完毕后变换通知形式
			owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
			owner.notification.contentView = null;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Huati.apk")), 
					"application/vnd.android.package-archive");
			// The Context comes from msg.obj, so every sender must put one there.
			PendingIntent contentIntent = PendingIntent.getActivity((Context)msg.obj, AppUpdater.REQUEST_CODE, intent, 0);
			owner.notification.setLatestEventInfo((Context)msg.obj, "下载完成", "文件已下载完毕",
					contentIntent);
		}
		owner.notificationManager.notify(AppUpdater.REQUEST_CODE, owner.notification);
	}
}
