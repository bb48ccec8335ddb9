package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class PlayHandler extends Handler {
	final EnvironmentAcitivity activity;

	PlayHandler(EnvironmentAcitivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			this.activity.playInfos.get(activity.currentPosition).itemindex = 1000;
			this.activity.playInfos.get(activity.currentPosition).musicname = this.activity.playInfos
					.get(activity.currentPosition).musiclist
					.get(this.activity.playInfos.get(activity.currentPosition).nowposition);
			this.activity.playInfos.get(activity.currentPosition).playstate = "正在播放";
			this.activity.playInfos.get(activity.currentPosition).state = 1;
			activity.updatePlayUi(activity.currentPosition);
			break;
		}
	}
}
