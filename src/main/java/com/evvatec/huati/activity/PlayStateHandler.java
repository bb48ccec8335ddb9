/*
 * Applies a play/pause result to the lamp currently shown. On 200, arg1 1 marks it paused (state
 * 2) and any other arg1 marks it playing (state 1), then the UI is redrawn; other codes change
 * nothing.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class PlayStateHandler extends Handler {
	final EnvironmentAcitivity activity;

	PlayStateHandler(EnvironmentAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 200:
				if (msg.arg1 == 1) {
					activity.playInfos.get(activity.currentPosition).playstate = "已暂停";
					activity.playInfos.get(activity.currentPosition).state = 2;
				} else {
					activity.playInfos.get(activity.currentPosition).playstate = "正在播放";
					activity.playInfos.get(activity.currentPosition).state = 1;
				}
				activity.updatePlayUi(activity.currentPosition);
				break;
			default:
				break;
		}

	}
}
