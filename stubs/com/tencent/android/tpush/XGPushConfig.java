// Stand-in for the XG push SDK's XGPushConfig: keeps the app's push settings.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
	static boolean debug;
	static long accessId;
	static String accessKey;

	public static void enableDebug(Context context, boolean enabled) {
		debug = enabled;
	}

	public static void setAccessId(Context context, long id) {
		accessId = id;
	}

	public static void setAccessKey(Context context, String key) {
		accessKey = key;
	}
}
