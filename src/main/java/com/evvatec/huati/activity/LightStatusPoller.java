/*
 * Polls one light's status in a loop while the owning activity's alive flag is set. Each round
 * sends a ledstatus query to the connection at ledIndex and converts the reply with isLightActive.
 * It posts the result to refreshHandler as what 200, with arg1 set to the matching row, and then
 * waits eight seconds.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**
 * =====================================================================
 * 定时查询灯具状态的内部任务。
 * =====================================================================
 */
class LightStatusPoller implements Runnable {

	/**
	 * 所属的灯具查询主任务。
	 */
	final StartLightPollingTask owner;

	/**
	 * 特指为当前查询灯具状态的连接索引值。
	 */
	private final int ledIndex;

	LightStatusPoller(StartLightPollingTask startLightPollingTask,
			int conindex) {
		this.owner = startLightPollingTask;
		ledIndex = conindex;
	}

	public void run() {
		while (owner.activity.alive) {
			Message msg = new Message();
			try {
				// 开始组装消息(get查询灯具状态)
				Messages messages = new Messages();
				TLVInfo info = new TLVInfo();
				info.tagvalue = new int[] { 0x4a };
				info.tag = new int[] { 0x40 };
				info.json = "{\"get\":\"ledstatus\"}";
				messages.info = info;
				messages.sourceId = Long.parseLong(SettingsHelper
						.getPhone(owner.activity));// 用户账号
				// The destination is looked up by ledIndex in the shared connection list on every
				// round.
				messages.destinationId = LightConnections.connections.get(ledIndex).ledid;
				messages.flags = new int[] { 0x80 };

				// 对指定灯具发送消息
				Object[] objs = LightConnections.sendMessage(ledIndex, messages,
						true);
				boolean isSent = (Boolean) objs[0];
				if (isSent) {
					msg.obj = owner.activity
							.isLightActive((Messages) objs[1]);
					// The loop does not break, so the last light with the same name wins. With no
					// match, arg1 keeps Message's default of 0.
					for (int i = 0; i < owner.activity.lights.size(); i++) {
						if (owner.activity.lights.get(i).lightname
								.equals(LightConnections.connections.get(ledIndex).lightname))
							msg.arg1 = i;
					}
					msg.what = 200;
					owner.activity.refreshHandler.sendMessage(msg);
				}
			} catch (Exception e) {
			} finally {
				try {
					// Because the sleep is in finally, the 8-second pause follows sends, failures
					// and swallowed exceptions alike. An interrupt is only printed, and the loop
					// continues until alive is false.
					Thread.sleep(8000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
