/*
 * Holds one process-wide partial wake lock. acquireWakeLock creates and takes it only when none is
 * held. releaseWakeLock releases it and clears the field, so the next acquire makes a new one.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

/**
 * CPU唤醒锁帮助类
 * 
 */
public class WakeLockHelper {
	private static PowerManager.WakeLock wakeLock = null;

	/**
	 * 获取唤醒锁
	 * 
	 * @param context
	 */
	public static void acquireWakeLock(Context context) {
		Log.d("hu", "Acquiring cpu wake lock");
		// Repeated acquire calls are ignored while a lock is held, so a single release balances
		// them all.
		if (wakeLock == null) {
			PowerManager pm =(PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(	PowerManager.PARTIAL_WAKE_LOCK   |
				PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,"dy");
			wakeLock.acquire();
		} 
	}

	public static void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}
}
