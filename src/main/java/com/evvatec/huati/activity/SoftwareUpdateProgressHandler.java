/*
 * Main-thread handler that turns download progress messages into the activity's status bar
 * notification. While fewer bytes than apkLength have arrived, it writes the percentage from arg1
 * into the notification's custom view. Otherwise it makes the notification a finished one whose
 * tap opens the downloaded Huati.apk as a package, using the Context in obj. Each message reposts
 * the notification under id 0, replacing the earlier one.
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

import com.evvatec.huati.R;

@SuppressWarnings("deprecation")
class SoftwareUpdateProgressHandler extends Handler {
	final SoftwareUpdateAcitivity activity;

	SoftwareUpdateProgressHandler(SoftwareUpdateAcitivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		// 设置进度条按读取的压缩包大小比例来设置
		// 当压缩包读取完成时进度条消失
		if (activity.downloadedBytes < activity.apkLength) {
			RemoteViews remoteviews = activity.notification.contentView;
			remoteviews.setTextViewText(R.id.rate,new StringBuilder(String
					.valueOf(message.arg1)).append("%").toString());
			remoteviews.setProgressBar(R.id.progress, 100,
					message.arg1, false);
		} else {
			// Auto-cancel removes the notification once it is tapped.
			activity.notification.flags = Notification.FLAG_AUTO_CANCEL;
			activity.notification.contentView = null;
			Intent intent = new Intent(
					"android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(new File(activity.saveDir, "Huati.apk")),"application/vnd.android.package-archive");
			PendingIntent pendingintent = PendingIntent.getActivity(
					(Context) message.obj, 0, intent, 0);
			activity.notification.setLatestEventInfo(
					(Context) message.obj, "\u4e0b\u8f7d\u5b8c\u6210","\u6587\u4ef6\u5df2\u4e0b\u8f7d\u5b8c\u6bd5", pendingintent);
		}
		activity.notificationManager.notify(0,activity.notification);
	}
}
