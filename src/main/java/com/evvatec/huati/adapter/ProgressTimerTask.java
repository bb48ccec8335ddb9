/*
 * Runs one progress tick for a file every 3 seconds on the adapter's Timer, posting each tick with
 * the row views to progressHandler.
 */
package com.evvatec.huati.adapter;

import android.os.Message;

import com.evvatec.huati.activity.settingsub.NShowActivity;
import com.evvatec.huati.entity.FileInfo.FileInfoCause;
import com.evvatec.huati.util.ObjectUtil;

import java.util.List;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final DownloadAdapter adapter;

	private final FileInfoCause cause;

	private final List views;

	private final Integer resultCode;

	ProgressTimerTask(DownloadAdapter downloadAdapter, FileInfoCause bean,
			Integer code, List views) {
		this.adapter = downloadAdapter;
		this.cause = bean;
		this.resultCode = code;
		this.views = views;
	}

	@Override
	public void run() {
		// 替换计数器的值为原来的值减一
		adapter.counters.put(cause.getId(),
				adapter.counters.get(cause.getId()) - 1);
		// The counter is set to 20 before the first tick, so progress rises from (50-19*2)*1.6 =
		// 19.2, cut to 19, up to 80 when the counter reaches 0.
		final int progressValue = (int) ((50 - adapter.counters.get(cause
				.getId()) * 2) * 1.6);
		// 初始化消息
		Message message = new Message();
		// 实例化消息内容
		message.what = ObjectUtil.isEmpty(resultCode) ? progressValue
				: resultCode.intValue();
		message.obj = views;
		System.out.println(cause.getTitle() + "------:" + message.what
				+ "---有没有:" + adapter.isDownloaded(cause.getId()));
		// A downloaded file ends the run at once: the counter drops to 0 and -1 tells the handler
		// to show the done icon.
		if (adapter.isDownloaded(cause.getId())) {
			adapter.counters.put(cause.getId(), 0);
			message.what = -1;
		}
		adapter.progressHandler.sendMessage(message);
		// At 0 the task cancels and unregisters itself and tells the activity with -1.
		if (adapter.counters.get(cause.getId()) <= 0) {
			if (!ObjectUtil.isEmpty(adapter.tasks.get(cause.getId()))) {
				adapter.tasks.get(cause.getId()).cancel();
				adapter.tasks.remove(cause.getId());
				System.out.println("关闭了：tasktasktasktasktasktasktask");
			}
			adapter.counters.remove(cause.getId());
			Message message2 = new Message();
			message2.what = -1;
			((NShowActivity) adapter.context).handler.sendMessage(message2);
		}

	}

}
