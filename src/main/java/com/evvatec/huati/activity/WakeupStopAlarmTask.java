/*
 * Stops the wake program on the shown lamp and reports the outcome to stopHandler. A first message
 * stops the item, and only if it succeeds is a second message sent. Exactly one message, 200 or
 * 500, is always posted.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.SettingsHelper;

class WakeupStopAlarmTask implements Runnable {
	final WakeupAcitivity activity;

	WakeupStopAlarmTask(WakeupAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			Messages stopMessages=new Messages();
			TLVInfo info=new TLVInfo();
			info.tagvalue=new int[]{87};
			info.tag=new int[]{64};
			// The indexItem here has the same value as ITEM, the item written into every saved
			// slot.
			info.json="{\"stop\":{\"indexItem\":900}}";
			stopMessages.info=info;
			stopMessages.flags=new int[]{128};
			stopMessages.sourceId=Long.parseLong(SettingsHelper.getPhone(activity));
			// currentIndex is read on this worker thread when the task runs, and that lamp also
			// receives the second message.
			stopMessages.destinationId=LightConnections.connections.get(activity.currentIndex).ledid;
			
			Object[] stopResult= LightConnections.sendMessage(activity.currentIndex, stopMessages, true);
			if((Boolean)stopResult[0])
			{
				Messages startmsg=new Messages();
				TLVInfo tinfo1=new TLVInfo();
				tinfo1.tagvalue=new int[]{84};
				tinfo1.tag=new int[1];
				tinfo1.by=new int[]{0,1,0,1,0,0,0,1,0,0,0,255,0};
				startmsg.info=tinfo1;
				startmsg.flags=new int[]{128};
				startmsg.sourceId= Long.parseLong(SettingsHelper.getPhone(activity));
				startmsg.destinationId=stopMessages.destinationId;
				// The second send's result is not read, so 200 depends only on the stop
				// succeeding.
				LightConnections.sendMessage(activity.currentIndex, startmsg, true);
				message.what = 200;
			}
			else
			{
				message.what = 500;
			}
		} catch (Exception e) {
			// Any exception, such as a phone number that fails to parse, is reported as 500.
			message.what = 500;
		}
		activity.stopHandler.sendMessage(message);
	}
}
