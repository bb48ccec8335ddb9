/*
 * Asks the light on connection 0 for its display list from a worker thread and posts the outcome
 * to the fragment's handler. The request is a Messages whose TLV carries a JSON get command. A
 * successful send posts what 200 with the reply object, while a failed send or any exception posts
 * 500.
 */
package com.evvatec.huati.fragment;

import android.os.Message;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/*
 * 获取显示列表
 */
class DisplayListLoader implements Runnable {

	final SleepLightCodeFragment fragment;

	DisplayListLoader(SleepLightCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Messages m = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 74 };
			info.tag = new int[] { 64 };
			info.json = "{\"get\":\"displaylist\"}";
			m.info = info;
			m.flags = new int[]{128};
			m.sourceId = Long.parseLong(SettingsHelper
					.getPhone(BaseActivity.appContext));
			// Always targets connection 0; an empty connection list or an unparsable phone number
			// throws and ends as 500.
			m.destinationId = LightConnections.connections.get(0).ledid;
			Object[] obj = LightConnections.sendMessage(0, m, true);
			if ((boolean) obj[0]) {
				msg.what = 200;
				msg.obj = obj[1];
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.handler.sendMessage(msg);
	}
}
