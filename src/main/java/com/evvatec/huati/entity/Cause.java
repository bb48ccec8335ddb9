/*
 * Description text and URL carried as the cause in AppUpdaInfo.
 */
package com.evvatec.huati.entity;

public class Cause {
	public String description;
	public String url;
}
