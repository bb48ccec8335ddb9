/*
 * Registration reply: a numeric code and a cause string.
 */
package com.evvatec.huati.entity;

public class RegBackinfo {
	public int code;
	public String cause;
}
