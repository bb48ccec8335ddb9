/*
 * Main-thread receiver for lamp status polls on the on/off lamp screen. Code 200 carries a lamp
 * index in arg1 and that lamp's on/off Boolean in obj. Code 100 turns timed refresh back on; other
 * codes are ignored.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * =====================================================================
 * 获取指定灯具当前状态的结果处理器。
 * =====================================================================
 */
class LightRefreshHandler extends Handler {

	/**
	 * 所属的灯具主动作Activity。
	 */
	final OnOffLightAcitivity owner;

	LightRefreshHandler(OnOffLightAcitivity onOffLightAcitivity) {
		this.owner = onOffLightAcitivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:// 获取到灯具状态
			int conindex = msg.arg1;
			// obj must hold a Boolean; the cast and unboxing throw on anything else.
			boolean state = (Boolean) msg.obj;
			// Indexes past the end of the list are dropped, and the list is redrawn only when the
			// state really changed. The same value is also written to isOnline.
			if (conindex < owner.lights.size() && owner.lights.get(conindex).state != state) {
				System.out.println("===========MyApplication=============" + conindex);
				owner.lights.get(conindex).state = state;
				owner.lights.get(conindex).isOnline = state;
				owner.lightAdapter.notifyDataSetChanged();
			}
			break;
		case 100:// 恢复定时刷新
			owner.alive = true;
			owner.scheduleRefresh();
			break;
		}
	}
}
