/*
 * Hands the display-list reply to SleepLightCodeFragment on this handler's thread: what 200 passes
 * the Messages object to parseDisplayList, and 500 is ignored.
 */
package com.evvatec.huati.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.Messages;

class CodeListHandler extends Handler {

	final SleepLightCodeFragment fragment;

	CodeListHandler(SleepLightCodeFragment f){
		this.fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			fragment.parseDisplayList((Messages) msg.obj); // 解析显示列表
			break;
		case 500:
			break;
		}
	}
}
