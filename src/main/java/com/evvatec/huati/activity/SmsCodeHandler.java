/*
 * Handles the SMS code reply on the UI thread, always hiding the progress first. On 200, a reply
 * with code 0 shows a sent toast and starts the countdown, while any other code shows the server's
 * cause. A null reply shows nothing, and 500 shows a failure toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.RegBackinfo;

class SmsCodeHandler extends Handler {
	final FindPassFristActivity activity;

	SmsCodeHandler(FindPassFristActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.hideProgress();
		switch (msg.what) {
		case 200:
			RegBackinfo info = (RegBackinfo) msg.obj;
			if (info != null) {
				if (info.code == 0) {
					this.activity.showToast("短信已发送，请注意查收");
					this.activity.startCountdown();
				} else {
					this.activity.showToast(info.cause + "");
				}
			}
			break;
		case 500:
			this.activity.showToast("短信发送失败，请稍后再试~~");
			break;
		}
	}
}
