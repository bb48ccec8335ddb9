/*
 * Login reply holding a code and a ServerLedInfo list that starts null.
 */
package com.evvatec.huati.entity;

import java.util.List;

public class LoginBackinfo {

	public int code;
	public List<ServerLedInfo> cause = null;
}
