/*
 * Main-thread handler that copies a polled PlayInfo into activity.playInfos at position msg.what.
 * It copies field by field, so the stored object stays the same instance. The UI is refreshed only
 * when that lamp is the one currently shown, and a null obj is ignored.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.PlayInfo;

class PlayInfoHandler extends Handler {
	final EnvironmentAcitivity activity;

	PlayInfoHandler(EnvironmentAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PlayInfo playInfo = (PlayInfo) msg.obj;
		if (playInfo != null) {
			activity.playInfos.get(msg.what).musicname = playInfo.musicname;
			activity.playInfos.get(msg.what).playstate = playInfo.playstate;
			activity.playInfos.get(msg.what).ishandle = playInfo.ishandle;
			activity.playInfos.get(msg.what).musiclist = playInfo.musiclist;
			activity.playInfos.get(msg.what).state = playInfo.state;
			activity.playInfos.get(msg.what).volume = playInfo.volume;

			if (activity.currentPosition == msg.what) {
				activity.updatePlayUi(activity.currentPosition);
			}
		}

	}
}
