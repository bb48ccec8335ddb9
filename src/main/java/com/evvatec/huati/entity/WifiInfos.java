/*
 * Plain holder of three string fields describing one wireless network.
 */
package com.evvatec.huati.entity;

public class WifiInfos {
	public String ssid;//路由器名称
	public String security;//加密方式
	public String password;//密码
}
