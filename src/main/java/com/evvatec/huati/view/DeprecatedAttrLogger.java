/*
 * Writes a warning to the Android log, under a fixed tag, naming a deprecated attribute and the
 * attribute that replaces it.
 */
package com.evvatec.huati.view;

import android.util.Log;

public class DeprecatedAttrLogger {

	final static String TAG = "PullToRefresh";

	public static void logDeprecatedAttr(String deprecatedName, String newName) {
		Log.w(TAG, "You're using the deprecated " + deprecatedName + " attr, please switch over to " + newName);
	}

}
