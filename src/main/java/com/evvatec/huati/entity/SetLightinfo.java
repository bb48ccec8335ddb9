/*
 * Serializable holder of a light id, a light name and an int id.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;

public class SetLightinfo  implements Serializable{
	private static final long serialVersionUID = 1L;
	public String ledid,ledname;
	public int id;
}
