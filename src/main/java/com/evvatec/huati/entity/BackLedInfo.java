package com.evvatec.huati.entity;

/**
 * light info received over udp
 */
public class BackLedInfo {
	/**
	 * Every field is held as a string, including the light id.
	 */
	public String name;
	public String T;
	public String ledid;
	public String ssid;
	public String N;
	public String X;
}
