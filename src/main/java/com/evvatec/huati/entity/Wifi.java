/*
 * Wraps one WifiInfos object in a field named wifi.
 */
package com.evvatec.huati.entity;

public class Wifi {
	
	public WifiInfos wifi;
}
