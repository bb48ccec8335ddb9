/*
 * Reacts to the system's close-dialogs broadcast only when its "reason" extra is "homekey". It
 * switches HuatiUtils to MODE_2, stops the lamp, discovery and server connection services, and
 * then closes every lamp connection. Any other action or reason does nothing.
 */
package com.evvatec.huati.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ServerConnectServiceHelper;

/**
 * Home键监听：应用退到后台时停止连接服务并关闭灯具连接，回到前台时由BaseActivity重新启动
 * 
 */
public class HomekeyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& "homekey".equals(intent.getStringExtra("reason"))) {
			HuatiUtils.currentMode = HuatiUtils.MODE_2;
			if (LightConnections.intent != null) {
				context.stopService(LightConnections.intent);
			}
			DiscoveryServiceHelper.stop(context);
			ServerConnectServiceHelper.stop(context);
			LightConnections.closeAll();
		}
	}

}
