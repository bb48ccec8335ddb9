/*
 * save does all the work. saveName only unboxes its Long into save, so a null id throws
 * NullPointerException.
 */
package com.evvatec.huati.util;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;

/**
 * 保存灯具名：内存中的别名、本地配置(键为十进制灯具ID)，灯具已连接时再发给灯具
 * 
 */
public class DeviceNameSaver {

	public static void save(long ledId, String name) {
		HuatiUtils.ledAliases.put(ledId, name);
		PreferenceUtil.putString(BaseActivity.appContext, ledId + "", name);
		if (LightConnections.contains(ledId)) {
			// Sent on a new thread so the send does not block the caller. Nothing is sent to a
			// lamp that is not connected.
			new Thread(new LedNameSender(name, ledId)).start();
		}
	}

	public static void saveName(Long ledId, String name) {
		save(ledId, name);
	}
}
