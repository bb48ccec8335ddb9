/*
 * Serializable holder of two strings, type and no.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;

public class PhoneMsg implements Serializable {
	private static final long serialVersionUID = 1L;
	public String type;
	public String no;
}
