package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class SetVolumeTask implements Runnable {
	final EnvironmentAcitivity activity;


    private final int index;
	
	
	SetVolumeTask(EnvironmentAcitivity activity,int index) {
		this.activity = activity;
        this.index=index;



	}

	@Override
	public void run() {



		
		Message msg = new Message();
		try {
			
			
				
				Messages messages3 = new Messages();
				TLVInfo info3 = new TLVInfo();
				info3.tagvalue = new int[]{ 88};
				info3.tag = new int[]{ 0x40};
				// Volume is read from the bar when the task runs, not when it is queued, and is
				// sent to currentPosition. index is only echoed back in arg1.
				info3.json = "{\"volume\":" + activity.volumeBar.getProgress() + "}";
				messages3.info = info3;
				messages3.flags = new int[]{ 128 };
				messages3.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
				messages3.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;
				Object[] objs3 = LightConnections.sendMessage(activity.currentPosition, messages3, true);
				boolean s3 = (Boolean) objs3[0];

                msg.arg1=index;

				if (s3) {

					msg.what =  200;
					

				} else {
					msg.what =  500;
				}	
				
					


			
		} catch (Exception e1) {
			
			// An exception leaves arg1 at 0 rather than index.
			msg.what =  500;
		}
		activity.statusHandler.sendMessage(msg);
	}
	
}
