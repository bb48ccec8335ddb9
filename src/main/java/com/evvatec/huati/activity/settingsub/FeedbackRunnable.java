/*
 * Sends the user's feedback to the server on a background thread and reports back to the
 * activity's handler. The phone number and text are serialized with Gson and wrapped in a TLV
 * message. It is sent over the shared PersistentMessageChannel, and the reply is decoded into
 * RegBackinfo.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.FeedBackInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class FeedbackRunnable implements Runnable {

	final NFeedbackActivity activity;

	FeedbackRunnable(NFeedbackActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	private final String content;

	@Override
	public void run() {
		Message msg = new Message();
		try {
			FeedBackInfo feedBack = new FeedBackInfo();
			feedBack.username = SettingsHelper.getPhone(NFeedbackActivity.appContext);
			feedBack.content = content;

			Gson gson = new GsonBuilder().create();
			String json = gson.toJson(feedBack);

			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x25 };
			info.tag = new int[] { 0x40 };
			info.json = json;
			Messages message = new Messages();
			message.info = info;
			message.flags = new int[] { 0x80 };
			// Long.parseLong throws if the stored phone is missing or not numeric, and the catch
			// turns that into code 500.
			message.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
			message.destinationId = -1;

			PersistentMessageChannel channel = PersistentMessageChannel
					.getInstance();

			// The result holds a Boolean status at index 0 and, when that is true, the reply
			// message at index 1.
			Object[] objs = channel.sendMessage(message, true);
			boolean status = (Boolean) objs[0];

			if (status) {
				msg.what = 200;
				Messages rtn = (Messages) objs[1];
				msg.obj = gson.fromJson(rtn.info.json, RegBackinfo.class);
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.what = 500;
		}
		// Sent after the try, so the handler gets exactly one message with either 200 or 500
		// whatever happened.
		this.activity.handler.sendMessage(msg);
	}

}
