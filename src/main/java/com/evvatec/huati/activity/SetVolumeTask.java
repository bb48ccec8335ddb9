package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class SetVolumeTask implements Runnable {
	final EnvironmentAcitivity activity;


    private final int volume;
	
	
	SetVolumeTask(EnvironmentAcitivity activity,int volume) {
		this.activity = activity;
        this.volume=volume;



	}

	@Override
	public void run() {



		
		Message msg = new Message();
		try {
			
			
				
				Messages messages = new Messages();
				TLVInfo info = new TLVInfo();
				info.tagvalue = new int[]{ 88};
				info.tag = new int[]{ 0x40};
				// Volume is read from the bar when the task runs, not when it is queued, and is
				// sent to currentPosition. The volume passed in is only echoed back in arg1.
				info.json = "{\"volume\":" + activity.volumeBar.getProgress() + "}";
				messages.info = info;
				messages.flags = new int[]{ 128 };
				messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
				messages.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;
				Object[] result = LightConnections.sendMessage(activity.currentPosition, messages, true);
				boolean success = (Boolean) result[0];

                msg.arg1=volume;

				if (success) {

					msg.what =  200;
					

				} else {
					msg.what =  500;
				}	
				
					


			
		} catch (Exception e1) {
			
			// An exception leaves arg1 at 0 rather than volume.
			msg.what =  500;
		}
		activity.volumeHandler.sendMessage(msg);
	}
	
}
