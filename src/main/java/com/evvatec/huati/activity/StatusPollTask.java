/*
 * Background polling loop for the lamp at index. While activity.running is true, each round asks
 * the lamp for its LED status, then its item list, and on Wi-Fi its volume, sending each request
 * only after the previous one succeeded. activity.parsePlayInfo combines the replies into a
 * PlayInfo, which goes to activity.lightHandler with what 200 and arg1 set to the lamp index.
 * Errors are swallowed, and rounds are spaced three seconds apart.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.PlayInfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class StatusPollTask implements Runnable {
	final EnvironmentAcitivity activity;
	private final int index;

	StatusPollTask(EnvironmentAcitivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		// running is checked once per round, so the loop ends about one sleep plus send time after
		// it is cleared.
		while (activity.running) {
			Message msg = new Message();
			try {

				Messages messages = new Messages();
				TLVInfo info = new TLVInfo();
				info.tagvalue = new int[] { 74 };
				info.tag = new int[] { 64 };
				info.json = "{\"get\":\"ledstatus\"}";
				messages.info = info;

				messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
				messages.destinationId = LightConnections.connections.get(index).ledid;
				messages.flags = new int[] { 128 };

				Object[] response =
					LightConnections.sendMessage(index, messages, true);
				// Element 0 of each reply array is the success flag; element 1 is the reply
				// Messages passed to parsePlayInfo.
				Boolean result = (Boolean) response[0];
				if (result) {

					messages = new Messages();
					info = new TLVInfo();
					info.tagvalue = new int[] { 74 };
					info.tag = new int[] { 64 };
					info.json = "{\"get\":\"itemlist\"}";
					messages.info = info;
					messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
					messages.destinationId = LightConnections.connections.get(index).ledid;
					messages.flags = new int[] { 128 };
					Object[] itemsResponse =
						LightConnections.sendMessage(index, messages, true);
					Boolean itemsResult = (Boolean) itemsResponse[0];
					if (itemsResult) {
						// Default when volume is not requested: flag false and no message, so
						// parsePlayInfo receives null for the volume reply.
						Object[] volumeResponse = new Object[] { false, null };

						// Volume is requested only when getNetworkType returns "WIFI"; on other
						// networks the volume is reported as -1.
						if (activity.getNetworkType().equals("WIFI")) {
							messages = new Messages();
							info = new TLVInfo();
							info.tagvalue = new int[] { 74 };
							info.tag = new int[] { 64 };
							info.json = "{\"get\":\"volume\"}";
							messages.info = info;
							messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
							messages.destinationId = LightConnections.connections.get(index).ledid;
							messages.flags = new int[] { 128 };
							volumeResponse =
								LightConnections.sendMessage(index, messages, true);

						}

						// The third argument is always null in this loop.
						PlayInfo playInfo =
							activity.parsePlayInfo(
								(Messages) response[1],
								(Messages) itemsResponse[1],
								null,
								(Messages) volumeResponse[1]);

						// -1 marks the volume as unknown whenever the volume request was skipped
						// or failed.
						if (!(Boolean) volumeResponse[0]) {
							playInfo.volume = -1;
						}
						msg.obj = playInfo;
						msg.what = 200;
						// arg1 carries the lamp index so the receiver knows which entry the
						// PlayInfo belongs to.
						msg.arg1 = index;
						activity.lightHandler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				// 出错后等待下一次轮询
			} finally {
				// Sleeping in finally keeps rounds 3000 ms apart whether a round succeeded, failed
				// or threw. An interrupt is only printed and the loop continues.
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
