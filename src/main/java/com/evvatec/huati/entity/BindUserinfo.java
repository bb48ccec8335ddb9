/*
 * A username with its bound lights; the light list starts empty.
 */
package com.evvatec.huati.entity;

import java.util.ArrayList;
import java.util.List;

public class BindUserinfo {
	public String username;
	public List<BindLedInfo> leds = new ArrayList<BindLedInfo>();
}
