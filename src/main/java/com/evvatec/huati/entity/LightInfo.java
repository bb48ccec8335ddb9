/*
 * Serializable state of one light: id, name, firmware and hardware versions, online flag and
 * state.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;

public class LightInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public Boolean isOnline;
	public long ledid;
	public String lightname;
	public String fwVersion;
	public String hwVersion;
	public boolean state;
}
