/*
 * Applies progress and final states to a row's views on the handler's thread; msg.obj is the
 * two-view list with the bar at index 0 and the right image at index 1.
 */
package com.evvatec.huati.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.evvatec.huati.activity.R;

import java.util.List;

/**
 * 用于处理进度条消息
 */
class ProgressHandler extends Handler {

	private final DownloadAdapter adapter;

	ProgressHandler(DownloadAdapter downloadAdapter) {
		this.adapter = downloadAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		List<View> views = (List<View>) msg.obj;
		System.out.println("执行了变数：：：：" + msg.what);
		((ProgressBar) views.get(0)).setProgress(msg.what);
		if (msg.what == 100 || msg.what == -1) {
			views.get(0).setVisibility(View.GONE);
			views.get(1).setVisibility(View.VISIBLE);
			views.get(1).setBackgroundResource(R.drawable.down_success);
		} else if (msg.what == -2) {
			views.get(0).setVisibility(View.GONE);
			views.get(1).setVisibility(View.VISIBLE);
			views.get(1).setBackgroundResource(
					adapter.downIcons[adapter.colorIndex]);
		}
	}
}
