/*
 * Receiver whose onReceive does nothing, so any broadcast delivered to it is dropped.
 */
package com.evvatec.huati.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 空接收器
 * 
 */
public class NoopReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
