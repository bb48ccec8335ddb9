package com.evvatec.huati.entity;

/**
 * @see BackLedInfo
 */
public class UDPBackInfo {
	public BackLedInfo info = null;
	/**
	 * Kept beside info because BackLedInfo has no address field.
	 */
	public String ip;
}
