/*
 * Light entry from the server: id, name, online flag and version.
 */
package com.evvatec.huati.entity;

public class ServerLedInfo {
	public long ledId;
	public String name;
	public boolean isOnline;
	public String version;
}
