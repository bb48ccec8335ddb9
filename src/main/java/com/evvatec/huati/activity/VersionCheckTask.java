/*
 * Runs off the UI thread to ask whether a newer app version exists. It sends the installed version
 * name as JSON through the shared PersistentMessageChannel, stores the parsed reply in the
 * activity's updateInfo, and posts 200 or 500 to checkHandler.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.entity.AppUpdaInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;

@SuppressWarnings("deprecation")
class VersionCheckTask implements Runnable {
	final SoftwareUpdateAcitivity activity;

	VersionCheckTask(SoftwareUpdateAcitivity softwareupdateacitivity) {
		activity = softwareupdateacitivity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			TLVInfo info=new TLVInfo();
			info.tagvalue = new int[] {42};
			info.tag = new int[] {64};
			info.json="{\"version\":\""+PreferenceUtil.getVersionName(SoftwareUpdateAcitivity.appContext)+"\"}";
			Messages msgs =new Messages();
			msgs.info=info;
			msgs.flags=new int[]{128};
			msgs.sourceId =Long.parseLong(SettingsHelper.getPhone(activity));
			// Unlike the light requests, destinationId is -1, and the message goes through the
			// channel singleton rather than a connection index.
			msgs.destinationId =-1;
			Object[] latestversion =PersistentMessageChannel.getInstance().sendMessage(msgs, true);
			if((Boolean)latestversion[0])
			{
				message.what = 200;
				Gson gson=new GsonBuilder().create();
				// updateInfo is written on this worker thread before the message is posted, so the
				// handler finds it set when 200 arrives.
				activity.updateInfo=gson.fromJson(((Messages)latestversion[1]).info.json, AppUpdaInfo.class);


			}
			else
			{
				message.what = 500;
			}
		} catch (Exception e) {
			message.what = 500;
		}
		// Sent on every path; on failure updateInfo keeps whatever value it held before.
		activity.checkHandler.sendMessage(message);
	}
}
