/*
 * Minute wheel built on WheelView: fills its items with sixty zero-padded minute labels and gives
 * it a scroll handler of its own.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The minute picker beside WheelView's hours: the same seven-row wheel over the 60 minutes
 * "00" to "59", the middle row being the selected one.
 */
public class WheelViewmin extends WheelView {

	public WheelViewmin(Context context, AttributeSet attrs) {
		super(context, attrs);
		items = new String[60];
		for (int i = 0; i < items.length; i++) {
			// Two digits always: 5 gives "05", 42 gives "42".
			items[i] = i < 10 ? "0" + i : "" + i;
		}
		// Replaces the inherited handler with one bound to this minute wheel.
		handler = new WheelMinScrollHandler(this);
	}
}
