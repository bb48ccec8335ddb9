/*
 * Sends the caller's int payload under tag value 0x54 to the lamp at connection index, then
 * reports to lightSwitchHandler. It posts 200 when the send is accepted and 500 on refusal or any
 * exception. msg.obj carries the caller's value in both cases.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class LightDataTask implements Runnable {
	final HomePageAcitivity activity;

	private final int[] data;
	private final int index;
	private final int value;

	LightDataTask(HomePageAcitivity activity, int[] data, int index, int value) {
		this.activity = activity;
		this.data = data;
		this.index = index;
		this.value = value;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			/* 发送开关灯具光效 */
			Messages messages = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x54 };
			info.tag = new int[1];
			info.by = data;

			messages.info = info;
			messages.flags = new int[] { 0x80 };
			messages.sourceId = Long.parseLong(SettingsHelper
					.getPhone(activity));
			// The destination and the connection used for sending both come from the same list
			// entry, so they always agree.
			messages.destinationId = LightConnections.connections.get(index).ledid;

			Object[] res = LightConnections.sendMessage(index, messages, true);
			if ((Boolean) res[0]) {
				msg.what = 200;
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.what = 500;
		}
		msg.obj = value;
		this.activity.lightSwitchHandler.sendMessage(msg);
	}
}
