/*
 * Serializable holder of display and music strings, item and alarm indices and an spd value.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;

public class ChannelInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String display;
	public String music;
	public int indexItem;
	public int indexAlarm;
	public int spd;
}
