/*
 * Builds the download list from the fileInfo and modelist stored on NShowActivity when code 200
 * arrives. Any other code only hides the progress indicator.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.adapter.DownloadAdapter;
import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.util.ObjectUtil;

import java.util.ArrayList;

class ShowLoadHandler extends Handler {
	final NShowActivity activity;

	ShowLoadHandler(NShowActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.hideProgress();
		switch (msg.what) {
		case 200:
			if (null != this.activity.fileInfo) {
				// Copies fileInfo.cause into a fresh list on each load, so the adapter does not
				// hold the parsed response's own list.
				this.activity.infoList = new ArrayList<FileInfo.FileInfoCause>();

				for (int i = 0; i < this.activity.fileInfo.cause.size(); i++) {
					FileInfo.FileInfoCause obj = this.activity.fileInfo.cause
							.get(i);
					this.activity.infoList.add(obj);
				}
				// Without a modelist no adapter is set and the list stays as it was. A null inner
				// modelist is replaced by an empty one so the adapter and the size check can rely
				// on it.
				if (this.activity.modelist != null) {
					if (null == this.activity.modelist.modelist) {
						this.activity.modelist.modelist = new ArrayList<>();
					}
					this.activity.listAdapter = new DownloadAdapter(
							this.activity, this.activity.infoList,
							this.activity.listView, ObjectUtil
									.isEmpty(this.activity.typeName),
							this.activity.themeIndex,
							this.activity.modelist);
					this.activity.listView.setAdapter(this.activity.listAdapter);
					this.activity.listView.pullUpEnabled = false;

					// At 100 or more stored items the user is warned, but the list is still shown.
					if (this.activity.modelist.modelist.size() >= 100) {
						this.activity.showToast("灯具的资源已达到100上限,请删除后再下载新资源");
					}
				}
			}
			break;

		default:

		}
	}
}
