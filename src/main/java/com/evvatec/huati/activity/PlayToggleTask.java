/*
 * Sends pause or continue for the item at currentPosition, chosen by that item's state, then
 * reports to playHandler. It sends what 200 with the state in arg1 on success, and 500 on a failed
 * send or an exception.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class PlayToggleTask implements Runnable {
	
	final EnvironmentAcitivity activity;

	PlayToggleTask(EnvironmentAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			
			Messages messages = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[]{ 86};
			info.tag = new int[]{ 0x40};
			messages.flags = new int[]{ 128 };
			// State 1 sends pause and state 2 sends continue. Any other state leaves info.json
			// unset, and the message is still sent.
			switch (activity.playInfos.get(activity.currentPosition).state ) {
			case 1:
				info.json = "{\"pause\":{\"indexItem\":1000}}";
				break;

			case 2:
					
				info.json = "{\"continue\":{\"indexItem\":1000}}";
			break;

			default:
				break;
			}

			messages.info = info;


			messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
			messages.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;

			Object[] response = LightConnections.sendMessage(activity.currentPosition, messages, true);
			boolean sent = (Boolean) response[0];

				if (sent) {
					

					msg.what =  200;
					// arg1 carries the state read after the send, so the handler can tell which of
					// the two commands went out.
					msg.arg1=activity.playInfos.get(activity.currentPosition).state;
				} else {
                    msg.what =  500;
					
				}

		} catch (Exception e1) {
			msg.what =  500;
			
		}
		activity.playHandler.sendMessage(msg);
	}

}
