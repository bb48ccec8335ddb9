/*
 * Handles a tap on a row's right icon. A file that is downloaded or downloading is played through
 * the adapter's taste or audio sender; any other file starts a DownloadTask on a new thread. views
 * holds the progress bar at index 0 and the right image at index 1, and the adapter's context must
 * be an NShowActivity.
 */
package com.evvatec.huati.adapter;

import android.os.Message;
import android.view.View;

import com.evvatec.huati.activity.settingsub.NShowActivity;
import com.evvatec.huati.entity.FileInfo.FileInfoCause;

import java.util.List;

/**
 * 下载
 */
 class DownloadClickListener implements View.OnClickListener {

	final DownloadAdapter adapter;
	private final FileInfoCause cause;
	private final List views;

	DownloadClickListener(DownloadAdapter adapter, FileInfoCause fileInfoCause, List views) {
		this.adapter = adapter;
		this.cause = fileInfoCause;
		this.views = views;
	}

	@Override
	public void onClick(View v) {
		// At 100 or more downloaded files, a new download is refused: the activity gets -2 and
		// nothing is sent. A file already on the lamp still plays.
		if (adapter.downloadCount() >= 100 && !adapter.isDownloaded(cause.getId()) && !cause.isDownloading()) {
			Message msg = new Message();
			msg.what = -2;
			((NShowActivity) adapter.context).handler.sendMessage(msg);
			return;
		}
		// Titles containing neither .taste nor .aac do nothing here.
		if (adapter.isDownloaded(cause.getId()) || cause.isDownloading()) {
			// 对taste文件的处理
			if (cause.getTitle().contains(".taste")) {
				adapter.sendTaste(cause.getTitle(), adapter.tasteText, ((View)views.get(1)));
				return;
			} else if (cause.getTitle().contains(".aac")) {
				adapter.sendAudio(cause.getTitle(), adapter.aacText, ((View)views.get(1)));
			}
			return;
		}
		((View) views.get(0)).setVisibility(View.VISIBLE);
		((View) views.get(1)).setVisibility(View.GONE);
		// Marked before the thread starts, so a second tap takes the play branch above instead of
		// starting another download.
		cause.setDownloading(true);
		new Thread(new DownloadTask(this, views, cause)).start();
	}
}
