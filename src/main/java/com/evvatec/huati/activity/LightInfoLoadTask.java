/*
 * Loads one lamp when it is first seen. It queries the connection at index for its status, then
 * adds a LightInfo to the shared lights list unless an entry with that ledid exists. It announces
 * the new entry to lightListHandler so a page gets built, then asks the lamp for its firmware
 * version. The version is stored on the same LightInfo object already in the list. Failures post
 * 500 with the lamp name in obj.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.SettingsHelper;

import org.json.JSONObject;

class LightInfoLoadTask implements Runnable {
	final HomePageAcitivity activity;
	private final int index;
	private final String lightName;

	LightInfoLoadTask(HomePageAcitivity activity, int index, String lightName) {
		this.activity = activity;
		this.index = index;
		this.lightName = lightName;
	}

	/**
	 * Runs on a worker thread; every path except the already-loaded return ends with exactly one
	 * send at the bottom.
	 */
	public void run() {
		Message msg = new Message();
		try {
			Messages messages = new Messages();

			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x4a };
			info.tag = new int[] { 0x40 };
			info.json = "{\"get\":\"ledstatus\"}";

			messages.info = info;
			messages.sourceId = Long.parseLong(SettingsHelper
					.getPhone(activity));
			messages.destinationId = LightConnections.connections.get(index).ledid;
			messages.flags = new int[] { 0x80 };
			Object[] res = LightConnections.sendMessage(index, messages, true);
			if ((Boolean) res[0]) {
				LightInfo light = new LightInfo();
				light.lightname = lightName;
				light.state = activity.isLightOn((Messages) res[1]);
				light.ledid = LightConnections.connections.get(index).ledid;

				// The page is added in the handler by its index in lights, so the lamp is added and
				// its page announced together: pages then follow the order of lights. What follows
				// sends only a failure (500) or nothing the handler acts on.
				synchronized (this.activity.lights) {
					boolean exist = false;
					for (int i = 0; i < this.activity.lights.size(); i++) {
						if (this.activity.lights.get(i).ledid == LightConnections.connections
								.get(index).ledid) {
							exist = true;
							break;
						}
					}
					// 如果已加载则返回
					if (exist) {
						// Returning inside the lock skips the final send, so a duplicate load
						// posts nothing at all.
						return;
					}

					// 如果灯具不存在
					this.activity.lights.add(light);
					// arg1 is the new entry's position, e.g. the third lamp added gets 2, which
					// the handler passes to addLightPage.
					msg.arg1 = this.activity.lights.size() - 1;
					msg.what = 200;
					this.activity.lightListHandler.sendMessage(msg);
					// A fresh Message is needed because the one just sent now belongs to the
					// handler's queue and must not be changed or sent again.
					msg = new Message();
				}

				// Only a lamp loaded while no name is chosen sets the global chosen name; later
				// lamps leave it alone.
				if (ObjectUtil.isNull(HuatiUtils.chosenLedName)) {
					HuatiUtils.chosenLedName = LightConnections.connections
							.get(index).lightname;
				}
				/* 查询灯具固件版本 */
				Messages versionMessages = new Messages();

				TLVInfo versionInfo = new TLVInfo();
				versionInfo.tagvalue = new int[] { 0x4a };
				versionInfo.tag = new int[] { 0x40 };
				versionInfo.json = "{\"get\":\"version\"}";

				versionMessages.sourceId = Long.parseLong(SettingsHelper
						.getPhone(activity));
				versionMessages.destinationId = LightConnections.connections.get(index).ledid;
				versionMessages.info = versionInfo;
				Object[] versionRes = LightConnections.sendMessage(index, versionMessages, true);
				if ((Boolean) versionRes[0]) {
					// If the reply lacks SWVersion, fwVersion keeps its default; because light is
					// the same object held in lights, a found version shows there without another
					// message.
					JSONObject response = new JSONObject(
							((Messages) versionRes[1]).info.json);

					if (response.has("SWVersion")) {
						light.fwVersion = response.getString("SWVersion");
						if (102254566201701L == LightConnections.connections
								.get(index).ledid) {
							System.out.println("---------------:"
									+ light.fwVersion);
						}
					}
				}
			} else {
				msg.obj = lightName;
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.obj = lightName;
			msg.what = 500;
		}
		this.activity.lightListHandler.sendMessage(msg);
	}
}
