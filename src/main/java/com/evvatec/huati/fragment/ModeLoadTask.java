/*
 * Runs on a background thread started by ModeSettingFragment.loadModes. It sends a mode-list
 * request to the light at owner.ledIndex and posts the outcome to owner.handler. On success the
 * message has what 200 and carries the reply JSON; on failure it has what 500. arg1 tells a
 * startup load (1) from a user tap (2).
 */
package com.evvatec.huati.fragment;

import android.os.Message;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**
 * 获取光效
 * 
 */
class ModeLoadTask implements Runnable {
	final ModeSettingFragment owner;
	private final boolean startupLoad;

	ModeLoadTask(ModeSettingFragment modeFragment, boolean startupLoad) {
		this.owner = modeFragment;
		this.startupLoad = startupLoad;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Messages messages = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 74 };
			info.tag = new int[] { 64 };
			info.json = "{\"get\":\"modelist\"}";
			messages.info = info;
			messages.flags = new int[] { 128 };
			messages.sourceId = Long.parseLong(SettingsHelper
					.getPhone(BaseActivity.appContext));
			messages.destinationId = LightConnections.connections
					.get(owner.ledIndex).ledid;
			Object[] result = LightConnections.sendMessage(owner.ledIndex,
					messages, true);
			if ((Boolean) result[0]) {
				msg.what = 200;
				msg.obj = ((Messages) result[1]).info.json;
			} else {
				msg.what = 500;
			}
			if (startupLoad) {
				msg.arg1 = 1;
			} else {
				msg.arg1 = 2;
			}
		} catch (Exception ex) {
			// Any exception, such as a non-numeric phone setting or an ledIndex outside the
			// connection list, reports 500. arg1 then stays 0, which ModeHandler's 500 case does
			// not read.
			msg.what = 500;
		}
		owner.handler.sendMessage(msg);
	}
}
