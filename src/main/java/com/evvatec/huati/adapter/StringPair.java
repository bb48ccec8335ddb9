/*
 * Holds a mutable label and value pair of strings with plain getters and setters; both start null.
 */
package com.evvatec.huati.adapter;

public class StringPair {
	private String label;
	private String value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
