/*
 * Registers a discovered LED device as a connection and caches its name under its numeric id.
 * scanPending is raised for the whole call and always cleared in finally. An IOException from
 * adding the device is reported by broadcasting flag 2 on the led action instead.
 */
package com.evvatec.huati.service;

import android.content.Intent;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.UDPBackInfo;
import com.evvatec.huati.util.HuatiUtils;

import java.io.IOException;

/**
 * 添加硬件LED连接并缓存LED名称
 * 
 */
class SendLedInfoTask implements Runnable {
	private final UDPBackInfo info;
	final UDPBrodcastService service;

	SendLedInfoTask(UDPBrodcastService service, UDPBackInfo udpInfo) {
		this.service = service;
		this.info = udpInfo;
	}

	@Override
	public void run() {
		try {
			service.scanPending = true;
			String spManame = CrashHandler.FILE_PREFIX+ info.info.ledid;
			// ledid arrives as hex text, e.g. "1f" becomes 31, and that number keys both the
			// connection and the name cache; retryCount resets only on success.
			long ledid = Long.parseLong(info.info.ledid,16);
			LightConnections.add(info.ip, ledid,
					spManame, info.info.name, false, service);
			HuatiUtils.ledNames.put(ledid, info.info.name);
			service.retryCount = 0;
		} catch (IOException e) {
			Intent intent = new Intent();
			intent.setAction("com.evvatec.huati.led");
			intent.putExtra("flag", 2);
			service.sendBroadcast(intent);
		} finally {
			service.scanPending = false;
		}
	}
}
