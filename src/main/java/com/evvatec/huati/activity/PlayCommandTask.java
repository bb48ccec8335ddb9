package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class PlayCommandTask implements Runnable {
	final EnvironmentAcitivity activity;
	private final int index;

	PlayCommandTask(EnvironmentAcitivity envWirelessDetailTwoActivity, int index) {
		this.activity = envWirelessDetailTwoActivity;
		this.index = index;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Messages messages = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 100 };
			info.tag = new int[] { 64 };
			info.json = "{\"channel\":{\"indexItem\":" + 1000 + ",\"musicname\":\"" + activity.playInfos.get(activity.currentPosition).musiclist.get(index) + ".aac\"}}";
			messages.info = info;
			messages.flags = new int[] { 128 };
			messages.sourceId = Long.parseLong(SettingsHelper.getFirstString(activity));
			messages.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;
			Object[] response =
				LightConnections.sendMessage(activity.currentPosition, messages, true);
			Boolean result = (Boolean) response[0];
			if (result) {
				messages = new Messages();
				info = new TLVInfo();
				info.tagvalue = new int[] { 78 };
				info.tag = new int[] { 64 };
				info.json = "{\"dispatchtab\":[1000,0,1]}";
				messages.info = info;
				messages.flags = new int[] { 128 };

				messages.sourceId = Long.parseLong(SettingsHelper.getFirstString(activity));
				messages.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;
				response =
					LightConnections.sendMessage(activity.currentPosition, messages, true);
				result = (Boolean) response[0];
			}
			if (result) {
				msg.what = 200;

			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.what = 500;
		}

		activity.indexHandler.sendMessage(msg);

	}
}
