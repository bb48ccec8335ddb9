/*
 * Username and password sent to log in.
 */
package com.evvatec.huati.entity;

public class LoginInfo {
	public String username;
	public String password;
}
