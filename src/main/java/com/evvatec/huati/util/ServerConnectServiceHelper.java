/*
 * Starts ServerConnectService with the saved phone number as the "phone" extra. The number is read
 * again at each start, so a changed number reaches the service on its next start request. Stopping
 * needs no extra, and init is start.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.service.ServerConnectService;

/**
 * 服务器连接服务(ServerConnectService)的启动与停止
 * 
 */
public class ServerConnectServiceHelper {

	/**
	 * 启动服务，带上保存的手机号
	 */
	public static void start(Context c) {
		Intent intent = new Intent(c, ServerConnectService.class);
		intent.putExtra("phone", SettingsHelper.getPhone(c));
		c.startService(intent);
	}

	public static void init(Context c) {
		start(c);
	}

	public static void stop(Context c) {
		c.stopService(new Intent(c, ServerConnectService.class));
	}
}
