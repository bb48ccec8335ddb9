/*
 * Pairs a light id, name, host and ssid with its MessageChannel and status flags.
 */
package com.evvatec.huati.entity;

import com.evvatec.huati.device.MessageChannel;

public class BaseSocketInfo {
	public long ledid;
	public MessageChannel connect;
	public String host = "";
	public String ssid;
	public Boolean isOnline;
	public String lightname;
	public boolean is3G;
}
