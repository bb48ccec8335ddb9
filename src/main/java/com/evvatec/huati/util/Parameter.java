/*
 * A mutable name and value pair. Both fields stay null until their setters are called.
 */
package com.evvatec.huati.util;

/**
 * http请求参数(名称与值)
 * 
 */
public class Parameter {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
