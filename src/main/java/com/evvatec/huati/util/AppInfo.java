/*
 * Reads this app's version code, version name and display name from the package manager and string
 * resources, falling back to -1 or an empty string and logging when the package lookup fails.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.evvatec.huati.activity.R;

public class AppInfo {
	private static final String LOG_TAG = "Config";

    /**
     * Looks up this app's own package. Returns -1 when that
     * package is not installed.
     */
    public static int getVersionCode(Context context) {
		int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
		return versionCode;
	}

    public static String getVersionName(Context context) {
        // Stays empty unless the lookup succeeds; a missing package is logged under the Config
        // tag, not thrown.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return versionName;
    }
    public static String getAppName(Context context){
        // getText may return styled text; toString drops any styling.
        return context.getResources().getText(R.string.app_name).toString();
    }
}
