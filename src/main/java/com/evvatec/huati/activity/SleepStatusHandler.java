/*
 * Handles SleepAcitivity's status messages on the main thread. Message 100 sets running and starts
 * polling. Message 200 carries an RgbwInfo in obj and the light's index in arg1, and sets that
 * light's isPlay flag.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.RgbwInfo;

@SuppressLint("HandlerLeak")
class SleepStatusHandler extends Handler {
	final SleepAcitivity activity;

	SleepStatusHandler(SleepAcitivity sleepacitivity) {
		super();
		activity = sleepacitivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		case 100: 
			activity.running = true;
			activity.startPolling();
			break;
		case 200 :
			int position =msg.arg1;
			RgbwInfo flagRgbwInfo=(RgbwInfo)msg.obj;
			// isPlay is true only when itemMusicIndex equals SleepAcitivity.ITEM and either
			// displayStatus or musicStatus is "playing". A null RgbwInfo counts as not playing.
			if(flagRgbwInfo!=null && flagRgbwInfo.itemMusicIndex==SleepAcitivity.ITEM && ((flagRgbwInfo.displayStatus!=null && flagRgbwInfo.displayStatus.equals("playing")) || (flagRgbwInfo.musicStatus!=null && flagRgbwInfo.musicStatus.equals("playing"))))
			{
				activity.alarmLists.get(position).isPlay=true;
			}else{
				activity.alarmLists.get(position).isPlay=false;
			}
			// Every light's flag is kept current, but only the selected one is redrawn.
			if(position==activity.selectedIndex){
				activity.updatePlayState();
			}
			break;
			
		}
	}
}
