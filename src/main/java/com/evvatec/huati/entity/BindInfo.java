/*
 * Pairs an item index with an alarm index.
 */
package com.evvatec.huati.entity;

public class BindInfo {
	public int indexItem;
	public int indexAlarm;
}
