/*
 * Username, password and code sent to register.
 */
package com.evvatec.huati.entity;

public class RegisterInfo {
	public String username;
	public String password;
	public String code;
}
