/*
 * Asks the server, over the shared persistent message channel, about an app update, sending the
 * stored version as JSON. On success the reply's JSON is parsed into the activity's updateInfo and
 * what=200 is posted to updatePromptHandler. A refused send or any exception posts 500 instead, so
 * the handler always gets exactly one message per run.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.AppUpdaInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;

class AppUpdateCheckTask implements Runnable {
	final HomePageAcitivity activity;

	AppUpdateCheckTask(HomePageAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x2a };
			info.tag = new int[] { 0x40 };
			info.json = "{\"version\":\""
					+ PreferenceUtil
							.getVersion(HomePageAcitivity.appContext) + "\"}";

			Messages messges = new Messages();
			messges.info = info;
			messges.flags = new int[] { 0x80 };
			// Long.parseLong throws NumberFormatException on a missing or non-numeric phone, which
			// lands in the 500 branch.
			messges.sourceId = Long.parseLong(SettingsHelper
					.getPhone(activity));
			messges.destinationId = -1;

			// res[0] is read as a Boolean success flag and res[1] as the reply Messages; the casts
			// below depend on that shape.
			Object[] res = PersistentMessageChannel.getInstance().sendMessage(
					messges, true);
			if ((Boolean) res[0]) {
				msg.what = 200;
				Gson gson = new GsonBuilder().create();
				activity.updateInfo = gson.fromJson(
						((Messages) res[1]).info.json, AppUpdaInfo.class);
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.what = 500;
		}
		this.activity.updatePromptHandler.sendMessage(msg);
	}
}
