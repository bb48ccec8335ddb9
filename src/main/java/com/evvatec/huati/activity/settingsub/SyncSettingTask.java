/*
 * Sends the JSON built by activity.buildWifiJson to the chosen light as a tag-99 message through
 * LightConnections, on a worker thread. It shows 操作成功 on the UI thread when the send reports
 * success.
 */
package com.evvatec.huati.activity.settingsub;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.SettingsHelper;

class SyncSettingTask implements Runnable {

	final MDetailSettingAcitivity activity;

	SyncSettingTask(MDetailSettingAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Messages messages = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 99 };
			info.tag = new int[] { 64 };
			// buildWifiJson is called on this worker thread, not the UI thread.
			info.json = activity.buildWifiJson();
			messages.info = info;
			messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
			messages.destinationId = Long.parseLong(HuatiUtils.chosenLedId);
			messages.flags = new int[] { 128 };
			Integer index = activity.findLightIndex();
			// If findLightIndex finds no light, the task returns silently without a toast.
			if (index == null) {
				return;
			}
			Object[] results = LightConnections.sendMessage(index, messages,
					true);
			boolean result = (Boolean) results[0];
			// A send that returns false shows no toast at all.
			if (result) {
				activity.runOnUiThread(new ToastTask(activity, "操作成功"));
			}
		} catch (Exception e) {
			e.toString();
			// Any exception, including a bad user id or chosenLedId, ends here with the failure
			// toast.
			activity.runOnUiThread(new ToastTask(activity, "操作失败"));
		}

	}

}
