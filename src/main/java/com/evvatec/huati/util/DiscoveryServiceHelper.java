/*
 * Starts and stops UDPBrodcastService with explicit intents. Every other method is an alias: init,
 * initScan and restart call start, and stopScan, finishAll and release call stop. So restart never
 * stops the service first.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.service.UDPBrodcastService;

/**
 * 局域网灯具发现服务(UDPBrodcastService)的启动与停止
 * 
 */
public class DiscoveryServiceHelper {

	/**
	 * 启动发现服务；服务已在运行时再扫描一次
	 */
	public static void start(Context c) {
		c.startService(new Intent(c, UDPBrodcastService.class));
	}

	/**
	 * 停止发现服务
	 */
	public static void stop(Context c) {
		c.stopService(new Intent(c, UDPBrodcastService.class));
	}

	public static void init(Context c) {
		start(c);
	}

	public static void initScan(Context c) {
		start(c);
	}

	public static void restart(Context c) {
		start(c);
	}

	public static void stopScan(Context c) {
		stop(c);
	}

	public static void finishAll(Context c) {
		stop(c);
	}

	public static void release(Context c) {
		stop(c);
	}
}
