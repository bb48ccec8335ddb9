/*
 * Handler bound to the environment activity that accepts every message and ignores it, since its
 * switch has only a default branch.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {
	final EnvironmentAcitivity activity;

	EmptyHandler(EnvironmentAcitivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}
}
