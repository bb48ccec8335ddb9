/*
 * Sends an on or off command to the lamp at connection index and reports to lightStateHandler. The
 * command is a fixed 13-entry int array under tag value 0x54; the two variants differ only at
 * position 11, which is 255 for off and 0 for on. It posts 200 with arg1 set to value when the
 * send is accepted, and 500 on refusal or any exception.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class LightSwitchTask implements Runnable {
	final HomePageAcitivity activity;

	private final boolean on;
	private final int index;
	private final int value;

	LightSwitchTask(HomePageAcitivity activity, boolean on, int index, int value) {
		this.activity = activity;
		this.on = on;
		this.index = index;
		this.value = value;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Messages messages = new Messages();

			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x54 };
			info.tag = new int[1];
			int[] bys = null;
			if (on) {
				bys = new int[13];
				bys[1] = 1;
				bys[3] = 1;
				bys[7] = 1;
			} else {
				bys = new int[13];
				bys[1] = 1;
				bys[3] = 1;
				bys[7] = 1;
				bys[11] = 255;
			}

			info.by = bys;

			messages.info = info;
			messages.flags = new int[] { 0x80 };
			messages.sourceId = Long.parseLong(SettingsHelper
					.getPhone(activity));
			messages.destinationId = LightConnections.connections.get(index).ledid;

			Object[] res = LightConnections.sendMessage(index, messages, true);
			if ((Boolean) res[0]) {
				msg.what = 200;
				// arg1 is set only on success; on 500 it stays 0.
				msg.arg1 = value;
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.what = 500;
		}

		// obj is set after the try so that failures still tell the handler which state was
		// requested.
		msg.obj = on;
		this.activity.lightStateHandler.sendMessage(msg);
	}
}
