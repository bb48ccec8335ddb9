/*
 * Sends a reset command carrying the given value to the chosen light from a worker thread. It
 * builds a tag-103 message and sends it through LightConnections at the index from findLightIndex.
 * On success it shows 操作成功 via runOnUiThread.
 */
package com.evvatec.huati.activity.settingsub;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.SettingsHelper;

class ResetSettingTask implements Runnable {

	final MDetailSettingAcitivity activity;
	private final int value;

	ResetSettingTask(MDetailSettingAcitivity activity, int value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		try {
			Messages messages = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 103 };
			info.tag = new int[] { 64 };
			// The value is quoted as a string, so value 1 yields the payload {"reset":"1"}.
			info.json = "{\"reset\":\"" + value + "\"}";
			messages.info = info;
			// Long.parseLong throws on a non-numeric user id or chosenLedId. That ends in the
			// failure toast.
			messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
			messages.destinationId = Long.parseLong(HuatiUtils.chosenLedId);
			messages.flags = new int[] { 128 };
			Integer index = activity.findLightIndex();
			// With no light index found, the task ends without any toast.
			if (index == null) {
				return;
			}
			Object[] results = LightConnections.sendMessage(index, messages,
					true);
			boolean result = (Boolean) results[0];
			// A false result shows no toast; only an exception leads to the failure toast.
			if (result) {
				activity.runOnUiThread(new ToastTask(activity, "操作成功"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new ToastTask(activity, "操作失败"));
		}

	}

}
