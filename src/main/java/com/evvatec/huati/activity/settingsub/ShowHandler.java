/*
 * Turns download outcome codes into feedback on NShowActivity: 200 shows a success toast, -1
 * refreshes the list, 500 reports a network failure and -2 reports the 100-item limit.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Handler;
import android.os.Message;

class ShowHandler extends Handler {
	final NShowActivity activity;

	ShowHandler(NShowActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			// msg.obj must be non-null for code 200. The name is cut at the first .aac or .taste,
			// so rain.aac shows as rain, and other names show unchanged.
			String file = msg.obj.toString();

			if (file.indexOf(".aac") > -1) {
				file = file.substring(0, file.indexOf(".aac"));
			} else if (file.indexOf(".taste") > -1) {
				file = file.substring(0, file.indexOf(".taste"));
			}
			this.activity.showToast("[" + file + "]下载成功");
			break;
		case -1:
			this.activity.listAdapter.notifyDataSetChanged();
			break;
		case 500:
			this.activity.showToast("下载失败，请检查您的网络~~");
			break;

		case -2:
			this.activity.showToast("灯具的资源已达到100上限,请删除后再下载新资源");
			break;
		default:

		}
	}
}
