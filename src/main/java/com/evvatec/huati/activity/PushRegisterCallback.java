/*
 * Result callback for push registration that only prints the outcome and token to standard output;
 * neither method changes the activity or retries.
 */
package com.evvatec.huati.activity;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
	final HomePageAcitivity activity;

	PushRegisterCallback(HomePageAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object arg0, int arg1) {
		System.out.println("+++ register push sucess. token:" + arg0);
	}

	@Override
	public void onFail(Object arg0, int arg1, String arg2) {
		System.out.println("+++ register push fail. token:" + arg0);
	}
}
