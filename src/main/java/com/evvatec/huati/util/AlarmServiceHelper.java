/*
 * Starts AlarmService with an explicit intent. Calling start while the service runs only delivers
 * one more start request to it.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.service.AlarmService;

/**
 * 闹钟监听服务(AlarmService)的启动
 * 
 */
public class AlarmServiceHelper {

	public static void start(Context c) {
		c.startService(new Intent(c, AlarmService.class));
	}
}
