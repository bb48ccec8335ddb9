package com.evvatec.huati.entity;

/**
 * version check result entity
 */
public class AppUpdaInfo {
	public int code;
	/**
	 * Update details, a description and url, returned alongside code.
	 */
	public Cause cause;
}
