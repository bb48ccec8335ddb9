/*
 * Downloads a new APK to external storage and shows its progress in an ongoing notification.
 * showDownloadNotification builds the notification, then starts DownloadThread, which writes the
 * file and posts progress to DownloadProgressHandler. Both read and write totalBytes,
 * downloadedBytes, nextProgressStep, notification and notificationManager on this object. The
 * notification must therefore exist before the thread posts its first message.
 */
package com.evvatec.huati.util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.RemoteViews;

import com.evvatec.huati.activity.R;

import java.io.File;

import org.apache.http.util.VersionInfo;

@SuppressWarnings("deprecation")
public class AppUpdater {

	static final int REQUEST_CODE = 0; // 请求码
	private static final String TAG = "Updata";

	/**
	 * totalBytes comes from the response length; downloadedBytes and nextProgressStep start at 0
	 * and 5 and are not reset here, so one instance serves one download.
	 */
	long totalBytes;
	int downloadedBytes = 0;
	int nextProgressStep = 5;

	private boolean downloading = false;
	private Context context;
	private Handler handler = new Handler();
	/**
	 * Created with the default constructor, so progress messages run on the looper of the thread
	 * that built this updater.
	 */
	Handler progressHandler = new DownloadProgressHandler(this);

	Notification notification;
	NotificationManager notificationManager;
	private VersionInfo versionInfo;

	public AppUpdater(Context context) {
		this.context = context;
	}

	/**
	 * 显示版本已经是最新提示
	 */
	public void showLatestVersionDialog(Context context) {
		new AlertDialog.Builder(context).setTitle("软件更新")
				.setMessage("已经是最新版，无需更新！")
				.setPositiveButton("确定", new DismissListener(this)).create()
				.show();
	}

	/**
	 * 显示下载通知
	 */
	@SuppressWarnings("deprecation")
	private void showDownloadNotification(final Context context, String url) {
		// 1.得到系统的通知管理器
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 创建通知
		notification = new Notification(R.drawable.ic_launcher, "开始下载", System
				.currentTimeMillis());
		// 3.设置为正在进行的通知
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// The custom layout holds the file name, the percentage text and the progress bar that the
		// progress handler later updates.
		RemoteViews rv = new RemoteViews(context.getPackageName(),
				R.layout.download_notification_layout);
		rv.setTextViewText(R.id.fileName, "Huati.apk");

		notification.contentView = rv;

		// 安装intent
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "Huati.apk")),
				"application/vnd.android.package-archive");

		// Tapping opens the installer for the same file the thread writes; REQUEST_CODE 0 is also
		// the notification id, so later notify calls replace this one.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				REQUEST_CODE, installIntent, 0);
		notification.contentIntent = contentIntent;

		// 5.通知服务通知
		notificationManager.notify(REQUEST_CODE, notification);

		// 6.开始下载
		startDownload(url, context);
	}

	public void startDownload(String url, Context context) {
		DownloadThread downloadThread = new DownloadThread(this, url, context);
		downloadThread.start();
	}

	public void postEmptyTask(Context context) {
		handler.post(new EmptyRunnable(this));
	}

	/**
	 * Starts the system installer at once, so the file must already be fully written by
	 * DownloadThread.
	 */
	public void installApk(Context context) {
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "Huati.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}
}
