/*
 * Wraps a string array as wheel rows, with a bounds check on reads.
 */
package com.evvatec.huati.wheelview;

/**
 * The rows of a WheelViewOfMusic: one string each.
 */
public class StringWheelAdapter {

	/**
	 * Kept as given, so later changes to the array show in the wheel.
	 */
	private final String[] items;

	public StringWheelAdapter(String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * null outside 0 to getItemsCount() - 1.
	 */
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index];
		}
		return null;
	}
}
