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
		if(activity.alarmLists.get(activity.currentPosition).info!=null && activity.alarmLists.get(activity.currentPosition).info.music!=null && !"".equals(activity.alarmLists.get(activity.currentPosition).info.music)){
			activity.pageHolders.get(activity.currentPosition).setMusicName(activity.alarmLists.get(activity.currentPosition).info.music);
		}
	}
}
