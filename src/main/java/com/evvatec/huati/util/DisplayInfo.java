/*
 * Reads the display metrics once, in the constructor, and reports the screen height in pixels from
 * them.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸信息(像素)
 * 
 */
public class DisplayInfo {

	private final DisplayMetrics metrics;

	public DisplayInfo(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
