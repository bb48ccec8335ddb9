/*
 * Serializable entry with a name, tastename, select and noselect strings, and a selection flag
 * starting false.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;

public class LightList implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
	public String tastename;
	public String select;
	public String noselect;
	public boolean isSelect = false;
}
