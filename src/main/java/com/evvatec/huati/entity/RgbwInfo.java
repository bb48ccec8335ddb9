/*
 * Serializable holder of ledid, display and music status strings and indices, saturation and four
 * single-letter ints.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;

public class RgbwInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String ledid, displayStatus, musicStatus;
	public int R, G, B, W, saturation, itemDisplayIndex, itemMusicIndex;

}
