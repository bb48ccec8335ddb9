/*
 * Answers every question from the active network only. getActiveNetwork returns it when it is
 * connected and null otherwise. So a phone on both wifi and mobile data reports only the kind
 * Android marks active. isConnected and isWifi are aliases.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类，按当前活动的网络判断
 * 
 */
@SuppressWarnings("deprecation")
public class NetworkUtils {

	private static NetworkInfo getActiveNetwork(Context c) {
		ConnectivityManager manager = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return null;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is still connecting counts as no network.
		return info != null && info.isConnected() ? info : null;
	}

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkAvailable(Context c) {
		return getActiveNetwork(c) != null;
	}

	public static boolean isConnected(Context c) {
		return isNetworkAvailable(c);
	}

	/**
	 * 当前是否连着wifi
	 */
	public static boolean isWifiConnected(Context c) {
		NetworkInfo info = getActiveNetwork(c);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifi(Context c) {
		return isWifiConnected(c);
	}

	/**
	 * 当前是否连着移动网络
	 */
	public static boolean isMobileConnected(Context c) {
		NetworkInfo info = getActiveNetwork(c);
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}
}
