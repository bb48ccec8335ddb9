/*
 * Main-thread result of a lamp on/off command. Code 200 reports the lamp's state by name, 500
 * shows a failure toast, and other codes are ignored.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * =====================================================================
 * 控制完成后的结果处理器。
 * =====================================================================
 */
class LightSwitchResultHandler extends Handler {

	/**
	 * 所属的灯具主动作Activity。
	 */
	final OnOffLightAcitivity owner;

	LightSwitchResultHandler(OnOffLightAcitivity onOffLightAcitivity) {
		this.owner = onOffLightAcitivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:// 控制成功
			// The toast uses the state already stored at index arg1, so that entry must hold the
			// new state before the message is sent. It shows an on or off message with the lamp's
			// name.
			if (owner.lights.get(msg.arg1).state)
				owner.showFirstLaunchToast("已开启" + owner.lights.get(msg.arg1).lightname);
			else
				owner.showFirstLaunchToast("已关闭" + owner.lights.get(msg.arg1).lightname);
			owner.lightAdapter.notifyDataSetChanged();
			break;
		case 500:// 控制失败
			owner.showToast("操作失败请稍后再试");
			break;
		}
	}
}
