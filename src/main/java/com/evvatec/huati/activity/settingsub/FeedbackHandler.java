/*
 * Handles the outcome a feedback worker posts on the UI thread. Code 200 carries a parsed
 * RegBackinfo, 500 means sending or parsing failed, and other codes are ignored.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.RegBackinfo;

class FeedbackHandler extends Handler {
	final NFeedbackActivity activity;

	FeedbackHandler(NFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress indicator is hidden for every code, so it cannot stay visible after a
		// reply.
		activity.hideProgress();
		switch (msg.what) {
		case 200:
			RegBackinfo regBack = (RegBackinfo) msg.obj;
			if (null != regBack) {
				// The input is cleared only on code 0, so a rejected message keeps the user's text
				// and shows the server's cause.
				if (regBack.code == 0) {
					this.activity.showToast("反馈成功~~");
					this.activity.contentInput.setText("");
				} else {
					this.activity.showToast(regBack.cause + "");
				}
			}

			break;
		case 500:
			this.activity.showToast("反馈失败~~");
			break;
		default:

		}
	}
}
