/*
 * Wraps a list of BindInfo pairs; the list starts null.
 */
package com.evvatec.huati.entity;

import java.util.List;

public class BindList {
	public List<BindInfo> bind = null;
}
