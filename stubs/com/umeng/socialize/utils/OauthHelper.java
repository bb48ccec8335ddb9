// Stand-in for the Umeng share SDK's OAuth helper, OauthHelper: the platform tokens kept on
// the device.
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_socialize_oauth", Context.MODE_PRIVATE);
	}

	/** Whether the platform holds a token on this device. */
	public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
		return prefs(context).getString(platform.name(), null) != null;
	}

	/** Keeps the platform's token. */
	public static void saveAccessToken(Context context, SHARE_MEDIA platform, String token) {
		prefs(context).edit().putString(platform.name(), token).commit();
	}
}
