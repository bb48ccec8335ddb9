/*
 * Receives a resource-fetch result for the environment screen, hiding the progress first in every
 * case. On 200 it parses obj with arg1 as the type, passing "10" only for type 1. It then shows
 * the mode popup for type 1 or the music popup otherwise, or an empty-list toast when nothing was
 * parsed. Any other what shows a fetch-failure toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.util.ItemListParser;

class ResourceHandler extends Handler {
	final EnvironmentAcitivity activity;

	ResourceHandler(EnvironmentAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.hideProgress();
		if (msg.what == 200) {
			this.activity.lightLists = ItemListParser.parse(msg.obj,
					msg.arg1 + "", msg.arg1 == Integer.parseInt("1") ? "10"
							: null);
			if (this.activity.lightLists.size() > 0) {
				if (msg.arg1 == Integer.parseInt("1")) {
					this.activity.showModePopup();
				} else {
					this.activity.showMusicListPopup();
				}
			} else {
				if (msg.arg1 == Integer.parseInt("1")) {
					this.activity.showToast("此灯具暂无光效");
				} else {
					this.activity.showToast("此灯具暂无音乐");
				}
			}
		} else {
			this.activity.showToast("获取资源失败");
		}
	}
}
