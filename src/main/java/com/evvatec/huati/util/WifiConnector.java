/*
 * Joins a wifi network through WifiManager. createWifiInfo builds a WifiConfiguration for an SSID,
 * password and security type, first removing saved networks with the same SSID. addNetwork then
 * saves the configuration and enables it. openWifi turns wifi on if it is off, and init and
 * connect are aliases.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * 连接指定的wifi网络
 * 
 */
@SuppressWarnings("deprecation")
public class WifiConnector {

	private static final int TYPE_WEP = 2;
	private static final int TYPE_WPA = 3;

	private WifiManager wifiManager;

	public WifiConnector(Context context) {
		// Taken from the application context, so the manager does not keep an activity alive.
		wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * 打开wifi
	 */
	public void openWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	public void init() {
		openWifi();
	}

	/**
	 * 添加网络并连接
	 */
	public boolean addNetwork(WifiConfiguration config) {
		int networkId = wifiManager.addNetwork(config);
		// -1 is addNetwork's failure value, and enableNetwork is then skipped. Passing true
		// disables the other networks, so the device moves to this one.
		return networkId != -1 && wifiManager.enableNetwork(networkId, true);
	}

	public boolean connect(WifiConfiguration config) {
		return addNetwork(config);
	}

	/**
	 * 网络配置；type: 1 无密码, 2 WEP, 3 WPA/WPA2。先移除同名的已有配置
	 */
	public WifiConfiguration createWifiInfo(String ssid, String password, int type) {
		WifiConfiguration config = new WifiConfiguration();
		// Configured SSIDs and keys are stored in double quotes, e.g. ssid home becomes "home".
		// The removal loop compares this quoted form.
		config.SSID = "\"" + ssid + "\"";
		List<WifiConfiguration> existing = wifiManager.getConfiguredNetworks();
		if (existing != null) {
			for (WifiConfiguration item : existing) {
				if (config.SSID.equals(item.SSID)) {
					wifiManager.removeNetwork(item.networkId);
				}
			}
		}
		if (type == TYPE_WEP) {
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			// For WEP, key slot 0 holds the quoted password and is used to send, and both open and
			// shared-key authentication are allowed.
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == TYPE_WPA) {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else {
			// Any type other than 2 or 3, such as 1, gives an open network and ignores the
			// password.
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		return config;
	}

	public WifiConfiguration buildConfig(String ssid, String password, int type) {
		return createWifiInfo(ssid, password, type);
	}
}
