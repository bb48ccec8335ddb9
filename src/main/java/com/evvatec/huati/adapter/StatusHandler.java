/*
 * Turns a playback result into the row icon and a -1 message for the activity; only code 200 is
 * handled, so results of 500 and 0 change nothing.
 */
package com.evvatec.huati.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.activity.settingsub.NShowActivity;

class StatusHandler extends Handler {

	private final DownloadAdapter adapter;

	StatusHandler(DownloadAdapter downloadAdapter) {
		this.adapter = downloadAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			// arg1 of 1 means playing and shows the play icon; otherwise the done icon returns.
			if (msg.arg1 == 1) {
				((View) msg.obj)
						.setBackgroundResource(R.drawable.down_play_res);
			} else {
				((View) msg.obj)
						.setBackgroundResource(R.drawable.down_success);
			}
			Message message = new Message();
			message.what = -1;
			((NShowActivity) adapter.context).handler.sendMessage(message);
			break;
		}
	}
}
