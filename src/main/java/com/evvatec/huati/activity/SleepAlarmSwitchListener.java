/*
 * Keeps the sleep screen's alarmState in step with its slide switch.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.view.SlidButton;

class SleepAlarmSwitchListener implements SlidButton.OnChangedListener {
	final SleepAcitivity activity;

	SleepAlarmSwitchListener(SleepAcitivity sleepacitivity) {
		activity = sleepacitivity;
	}

	@Override
	public void onChanged(boolean CheckState) {
		// Only alarmState changes and one of two toasts shows; nothing goes to the lamp until
		// saveAlarm runs.
		if(CheckState){
			activity.alarmState=1;
			activity.showToast("\u95f9\u949f\u5df2\u5f00,\u8bf7\u70b9\u51fb\u4fdd\u5b58");
			
		}else{
			activity.alarmState=0;
			activity.showToast("\u95f9\u949f\u5df2\u5173,\u8bf7\u70b9\u51fb\u4fdd\u5b58");
		}
		
	}
}
