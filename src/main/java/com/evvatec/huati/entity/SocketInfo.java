/*
 * Serializable record tying a light's id, ssid, name and host to its P2PSocket connection.
 */
package com.evvatec.huati.entity;

import com.evvatec.huati.device.P2PSocket;

import java.io.Serializable;

public class SocketInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public P2PSocket connect;
	public long ledid;
	public String ssid;
	public String lightname;
	public String host;
}
