/*
 * For any message, copies the music name from the selected light's alarm info into that light's
 * music dialog. It does nothing when info or music is null or empty, and relies on alarmLists and
 * musicDialogs sharing selectedIndex.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class AlarmMusicHandler extends Handler {
	final SleepAcitivity activity;
	AlarmMusicHandler(SleepAcitivity sleepacitivity) {
		super();
		activity = sleepacitivity;
	}

	@Override
	public void handleMessage(Message msg) {
		//音乐设置
		if(activity.alarmLists.get(activity.selectedIndex).info!=null && activity.alarmLists.get(activity.selectedIndex).info.music!=null && !"".equals(activity.alarmLists.get(activity.selectedIndex).info.music)){
			activity.musicDialogs.get(activity.selectedIndex).setMusicName(activity.alarmLists.get(activity.selectedIndex).info.music);
		}
	}
}
