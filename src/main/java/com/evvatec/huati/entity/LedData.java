/*
 * Wraps a single LedInfo under the field ledinfo.
 */
package com.evvatec.huati.entity;

public class LedData {

	public LedInfo ledinfo;
}
