// Stand-in for the XG push SDK's XGPushBaseReceiver: turns a push broadcast into the callback
// that its "type" extra names; any other broadcast is taken as a text message.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_ERROR = "errorCode";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_TAG = "tag";
	public static final String EXTRA_TOKEN = "token";

	@Override
	public final void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra(EXTRA_TYPE);
		int error = intent.getIntExtra(EXTRA_ERROR, 0);
		String title = intent.getStringExtra(EXTRA_TITLE);
		String content = intent.getStringExtra(EXTRA_CONTENT);
		if ("register".equals(type)) {
			onRegisterResult(context, error, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
		} else if ("unregister".equals(type)) {
			onUnregisterResult(context, error);
		} else if ("setTag".equals(type)) {
			onSetTagResult(context, error, intent.getStringExtra(EXTRA_TAG));
		} else if ("deleteTag".equals(type)) {
			onDeleteTagResult(context, error, intent.getStringExtra(EXTRA_TAG));
		} else if ("showed".equals(type)) {
			onNotifactionShowedResult(context, new XGPushShowedResult(title, content));
		} else if ("clicked".equals(type)) {
			onNotifactionClickedResult(context, new XGPushClickedResult(title, content));
		} else {
			onTextMessage(context, new XGPushTextMessage(title, content));
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
