/*
 * Serializable theme option: text color string, background and select icon ints, and a selection
 * flag.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;

public class ThemeKinds implements Serializable {

	private static final long serialVersionUID = 1L;
	public String colortext;
	public int bgimg;
	public int selecticon;
	public boolean select = false;
}
