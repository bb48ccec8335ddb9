/*
 * Main-thread handler for EnvironmentAcitivity failures. Every message hides the progress dialog,
 * and code 500 shows an "operation failed" toast at most once per 2000 ms, using activity.lastTime
 * as the shared throttle.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class ErrorHandler extends Handler {
	final EnvironmentAcitivity activity;

	ErrorHandler(EnvironmentAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideProgress();
		switch (msg.what) {
			case 500:
				if (System.currentTimeMillis() - activity.lastTime > 2000) {
					activity.showToast("操作失败");
				}
				// Updated even when the toast is held back, so failures arriving less than 2000 ms
				// apart keep it silent.
				activity.lastTime = System.currentTimeMillis();
				break;
			default:
				break;
		}
	}
}
