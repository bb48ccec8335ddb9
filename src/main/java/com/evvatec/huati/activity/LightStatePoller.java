/*
 * Polls one lamp by connection index for as long as the activity's active flag is true. Each round
 * sends a ledstatus query. On a reply it finds the lamp's position in lights by ledid and posts
 * the on/off result with that position to lightUpdateHandler. If the lamp isn't listed yet, it
 * asks the activity to load its page. Refused sends and exceptions are dropped silently and the
 * loop just waits for the next round.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class LightStatePoller implements Runnable {
	final LightStatePollStarter runner;
	private final int index;

	LightStatePoller(LightStatePollStarter runnable, int index) {
		this.runner = runnable;
		this.index = index;
	}

	@Override
	public void run() {
		// 循环执行，和前一个任务执行完的时候开始算起，之后等待固定时间
		while (this.runner.activity.active) {
			Message message = new Message();
			try {
				Messages messages = new Messages();

				TLVInfo info = new TLVInfo();
				info.tagvalue = new int[] { 0x4a };
				info.tag = new int[] { 0x40 };
				info.json = "{\"get\":\"ledstatus\"}";

				messages.info = info;
				messages.sourceId = Long.parseLong(SettingsHelper
						.getPhone(this.runner.activity));
				messages.destinationId = LightConnections.connections
						.get(this.index).ledid;
				messages.flags = new int[] { 0x80 };
				Object[] res = LightConnections.sendMessage(this.index,
						messages, true);
				if ((Boolean) res[0]) {
					message.obj = this.runner.activity
							.isLightOn((Messages) res[1]);
					synchronized (this) {
						boolean exist = false;
						for (int i = 0; i < this.runner.activity.lights.size(); i++) {
							// Ledids are compared through their decimal strings, which for long
							// values gives the same result as comparing the numbers.
							if ((this.runner.activity.lights.get(i).ledid + "")
									.equals(LightConnections.connections
											.get(this.index).ledid + "") == true) {
								exist = true;
								message.arg1 = i;
								break;
							}
						}
						/* 若灯具不存在 */
						if (exist == false) {
							this.runner.activity.loadLightPage(this.index,
									LightConnections.connections
											.get(this.index).lightname);
						}
					}
					message.what = 200;
					this.runner.activity.lightUpdateHandler.sendMessage(message);
				}
			} catch (Exception e) {
			} finally {
				try {
					// The sleep sits in finally, so every round, failed or not, waits 8000 ms;
					// clearing active takes effect only once the current sleep ends.
					Thread.sleep(8000);
				} catch (InterruptedException e) {
					// An interrupt is only logged and the loop goes on, so polling stops only
					// through the active flag.
					e.printStackTrace();
				}
			}
		}
	}
}
