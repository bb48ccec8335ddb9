/*
 * Fetches the download-type catalogue on a worker thread. It sends a tag-72 request, using the
 * user's phone number as source id, over the shared persistent channel. The JSON reply is parsed
 * into activity.downType with Gson. In every case it then posts a message to the activity's
 * handler: 200 on success, 500 on failure or exception.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Message;

import com.evvatec.huati.entity.DownType;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.util.SettingsHelper;

class LoadDownTypeTask implements Runnable {

	final NDownActivity activity;

	LoadDownTypeTask(NDownActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 72 };
			info.tag = new int[1];
			Messages requestMsg = new Messages();
			requestMsg.info = info;
			requestMsg.flags = new int[] { 128 };
			requestMsg.sourceId = Long.parseLong(SettingsHelper
					.getPhone(activity));
			requestMsg.destinationId = -1;
			Object[] results = PersistentMessageChannel.getInstance()
					.sendMessage(requestMsg, true);
			// results[0] holds the success flag and results[1] the reply Messages, whose info.json
			// is parsed.
			boolean result = (Boolean) results[0];
			if (result) {
				msg.what = 200;
				com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
				// downType is assigned on this thread before the message is sent, so the handler
				// sees it set when it reads code 200.
				activity.downType = gson.fromJson(
						((Messages) results[1]).info.json, DownType.class);
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			// Any exception, such as a non-numeric phone in Long.parseLong or a failed cast, gives
			// code 500, the same as a refused request.
			msg.what = 500;
		}
		activity.handler.sendMessage(msg);
	}

}
