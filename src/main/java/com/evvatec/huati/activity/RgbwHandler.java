/*
 * Hides the progress dialog, then opens the tone popup. On 200 it passes the received RgbwInfo
 * with true; on any other code it passes null with false.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.RgbwInfo;

class RgbwHandler extends Handler {

	final EnvironmentAcitivity activity;

	RgbwHandler(EnvironmentAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideProgress();
		if (msg.what == 200) {
			RgbwInfo info = (RgbwInfo) msg.obj;
			activity.showTonePopup(info,true);
		} else {
			activity.showTonePopup(null,false);
		}
	}
}
