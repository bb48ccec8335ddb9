/*
 * Background job that asks the lamp at activity.currentPosition to play track number index of its
 * music list. It first sends a message naming the track file, and only if that is accepted sends a
 * second dispatch message. The outcome goes to activity.indexHandler as what 200 or 500, with arg1
 * holding the lamp position.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;
import com.google.gson.JsonPrimitive;

class PlayCommandTask implements Runnable {
	final EnvironmentAcitivity activity;
	private final int index;

	PlayCommandTask(EnvironmentAcitivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		Message msg = new Message();
		// the lamp that gets the command; PlayHandler applies the result to it
		msg.arg1 = activity.currentPosition;
		try {
			Messages messages = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 100 };
			info.tag = new int[] { 64 };
			// JsonPrimitive writes the name as a quoted, escaped JSON string, so the message stays
			// valid JSON; a track "song" becomes "musicname":"song.aac".
			info.json = "{\"channel\":{\"indexItem\":" + 1000 + ",\"musicname\":" + new JsonPrimitive(activity.playInfos.get(msg.arg1).musiclist.get(index) + ".aac") + "}}";
			messages.info = info;
			messages.flags = new int[] { 128 };
			// The sender id is the stored phone number parsed as a long; if it is not numeric, the
			// catch reports 500.
			messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
			messages.destinationId = LightConnections.connections.get(msg.arg1).ledid;
			Object[] response =
				LightConnections.sendMessage(msg.arg1, messages, true);
			// Element 0 of the reply array is the success flag.
			Boolean result = (Boolean) response[0];
			// The dispatch message is sent only after the track message succeeds, so 200 means
			// both were accepted.
			if (result) {
				messages = new Messages();
				info = new TLVInfo();
				info.tagvalue = new int[] { 78 };
				info.tag = new int[] { 64 };
				info.json = "{\"dispatchtab\":[1000,0,1]}";
				messages.info = info;
				messages.flags = new int[] { 128 };

				messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
				messages.destinationId = LightConnections.connections.get(msg.arg1).ledid;
				response =
					LightConnections.sendMessage(msg.arg1, messages, true);
				result = (Boolean) response[0];
			}
			if (result) {
				msg.what = 200;

			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			// Any exception, such as a bad position or track index, becomes 500, so indexHandler
			// always gets a reply.
			msg.what = 500;
		}

		activity.indexHandler.sendMessage(msg);

	}
}
