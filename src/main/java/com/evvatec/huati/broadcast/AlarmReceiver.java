/*
 * Ignores the broadcast's contents and starts alarm handling through AlarmServiceHelper with the
 * receiving context.
 */
package com.evvatec.huati.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.util.AlarmServiceHelper;

/**
 * {@link AlarmReceiver}执行闹钟自动打开的动作
 * 
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		/**
		 * time alarm
		 */
		AlarmServiceHelper.start(context);
	}

}
