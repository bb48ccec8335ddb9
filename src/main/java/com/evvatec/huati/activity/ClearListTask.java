/*
 * Runs off the UI thread and sends the prepared clear-list JSON through the
 * PersistentMessageChannel singleton. It reports the outcome to the activity's handler as what 200
 * on success or 500 on any failure.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**
 * =====================================================================
 * 文件描述：清空列表的内部任务。
 * =====================================================================
 */
class ClearListTask implements Runnable {

	/**
	 * 所属的清空列表监听器。
	 */
	final ClearConfirmListener owner;

	/**
	 * 用于清空指定列表ID的内容。
	 */
	private final String json;

	ClearListTask(ClearConfirmListener clearConfirmListener, String content) {
		this.owner = clearConfirmListener;
		json = content;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x2d };
			info.tag = new int[] { 0x40 };
			info.json = json;
			Messages messages = new Messages();
			messages.info = info;
			messages.flags = new int[] { 0x80 };
			// The account phone is reached through the confirm listener, the clear-list listener
			// and then the activity. A non-numeric phone throws and ends in the 500 branch.
			messages.sourceId = Long.parseLong(SettingsHelper
					.getPhone(owner.owner.owner));
			messages.destinationId = -1L;
			Object[] obj = PersistentMessageChannel.getInstance()
					.sendMessage(messages, true);
			boolean isSuc = (Boolean) obj[0];
			if (isSuc) {
				msg.what = 200;
			} else
				msg.what = 500;
		} catch (Exception ex) {
			msg.what = 500;
		}
		// This send sits outside the try, so the handler always receives exactly one message per
		// run.
		owner.owner.owner.handler.sendMessage(msg);
	}
}
