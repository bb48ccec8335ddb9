// Stand-in for the XG push SDK's XGPushManager: the push server is not reachable from here,
// so registration always fails.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class XGPushManager {
	/** Error code of a registration that could not reach the server. */
	private static final int ERROR_NETWORK = 10004;
	private static final String TAG = "XGPushManager";

	/** Answers on the main thread, as the push service would once its connection attempt fails. */
	public static void registerPush(Context context, final XGIOperateCallback callback) {
		final String reason = XGPushConfig.accessId <= 0 || XGPushConfig.accessKey == null
				? "invalid access id or key" : "push server not reachable";
		if (XGPushConfig.debug) {
			Log.d(TAG, "registerPush failed: " + reason);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// onSuccess never comes here; the SDK calls it with the device token when
				// registration succeeds.
				callback.onFail(null, ERROR_NETWORK, reason);
			}
		});
	}

	public static void onActivityStoped(Activity activity) {
		if (XGPushConfig.debug) {
			Log.d(TAG, "stopped " + activity.getClass().getName());
		}
	}
}
