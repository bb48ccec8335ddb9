/*
 * Loads the system message list on a worker thread. It sends a tag-80 request from the user's
 * phone id over the persistent channel and parses the reply JSON into activity.sysMessage. It then
 * always posts 200 or 500 to the activity's handler, which MsgHandler processes.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Message;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.SysMessage;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.util.SettingsHelper;

class LoadMsgTask implements Runnable {

	final MMsgAcitivity activity;

	LoadMsgTask(MMsgAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 80 };
			info.tag = new int[1];
			Messages requestMsg = new Messages();
			requestMsg.info = info;
			requestMsg.flags = new int[] { 128 };
			requestMsg.sourceId = Long.parseLong(SettingsHelper
					.getPhone(activity));
			requestMsg.destinationId = -1;
			Object[] results = PersistentMessageChannel.getInstance()
					.sendMessage(requestMsg, true);
			// The first result element is the success flag, and the second is the reply carrying
			// the JSON.
			boolean result = (Boolean) results[0];
			if (result) {
				msg.what = 200;
				com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
				// sysMessage is set before the handler message is sent, so MsgHandler reads the
				// new value on code 200.
				activity.sysMessage = gson.fromJson(
						((Messages) results[1]).info.json, SysMessage.class);
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			// Exceptions, including a non-numeric phone id, are reported as 500 instead of
			// propagating out of run.
			msg.what = 500;
		}
		activity.handler.sendMessage(msg);
	}

}
