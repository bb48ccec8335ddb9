/*
 * Three string fields; LedData carries one instance of it.
 */
package com.evvatec.huati.entity;

public class LedInfo {
	public String N;
	public String T;
	public String X;

}
