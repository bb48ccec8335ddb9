/*
 * Name and id string for one bound light.
 */
package com.evvatec.huati.entity;

public class BindLedInfo {
	public String name;
	public String ledId;
}
