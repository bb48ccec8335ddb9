// Stand-in for the JPush SDK's JPushInterface: the push service is not reachable from here.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String TAG = "JPushInterface";
	private static boolean debug;

	public static void setDebugMode(boolean enabled) {
		debug = enabled;
	}

	/** Tries to connect; with no push server in reach, the app is told that it is not connected. */
	public static void init(Context context) {
		if (debug) {
			Log.d(TAG, "init: push server not reachable");
		}
		Intent intent = new Intent(ACTION_CONNECTION_CHANGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_CONNECTION_CHANGE, false);
		context.sendBroadcast(intent);
	}

	/**
	 * This stub only logs, unlike the JPush SDK, whose stopPush stops the push service until
	 * resumePush is called.
	 */
	public static void stopPush(Context context) {
		if (debug) {
			Log.d(TAG, "push stopped for " + context.getPackageName());
		}
	}

	/** Screen statistics go to the push server, which is not reachable: nothing to report. */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
