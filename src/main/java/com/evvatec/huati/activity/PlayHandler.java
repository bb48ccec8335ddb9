/*
 * On what=200, marks the play entry at index arg1 as playing. It sets itemindex to 1000, takes the
 * track name from musiclist at nowposition, and sets the status text and state 1. It redraws the
 * play UI only when that entry is the one currently shown; other what values are ignored.
 */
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
			// arg1 must be a valid index into playInfos, and nowposition a valid index into its
			// musiclist, or get throws.
			this.activity.playInfos.get(msg.arg1).itemindex = 1000;
			this.activity.playInfos.get(msg.arg1).musicname = this.activity.playInfos
					.get(msg.arg1).musiclist
					.get(this.activity.playInfos.get(msg.arg1).nowposition);
			this.activity.playInfos.get(msg.arg1).playstate = "正在播放";
			this.activity.playInfos.get(msg.arg1).state = 1;
			if (activity.currentPosition == msg.arg1) {
				activity.updatePlayUi(msg.arg1);
			}
			break;
		}
	}
}
