/*
 * Reacts to the light-change broadcast for the light activity. Every such broadcast first stops
 * periodic work by shutting down the scheduler and clearing alive. An add then queries the new
 * connection's status, and a reduce marks the matching lights offline. Both then ask
 * refreshHandler for message 100 one second later.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.device.LightConnections;

/**
 * =====================================================================
 * 文件描述：灯具变动监听器，一旦有新灯具加入/现有的灯具意外断开连接时，会触发该事件。
 * =====================================================================
 */
class LightBroadcastReceiver extends BroadcastReceiver {

	/**
	 * 所属的灯具主动作Activity。
	 */
	final OnOffLightAcitivity owner;

	LightBroadcastReceiver(OnOffLightAcitivity onOffLightAcitivity) {
		this.owner = onOffLightAcitivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.evvatec.huati.lightlistener")) {
			if (owner.scheduler != null)
				owner.scheduler.shutdown();
			// Loops that test this alive flag stop after their current sleep.
			owner.alive = false;
			// 新灯具加入时查询其状态
			if (intent.getStringExtra("flag").equals("add")) {
				// A missing position extra yields -1, and then nothing is queried or refreshed.
				int conindex = intent.getIntExtra("position", -1);
				if (conindex != -1) {
					owner.requestLightStatus(conindex,
							LightConnections.connections.get(conindex).lightname);
					owner.refreshHandler.sendEmptyMessageDelayed(100, 1000);
				}
			} else if (intent.getStringExtra("flag").equals("reduce")) {
				if (LightConnections.connections.size() == 0)
					owner.showToast("灯具已全部断开连接，请检查您的网络或灯具开关情况~~");
				String ledid = intent.getStringExtra("ledid");
				// Every light whose ledid prints the same as the extra is marked offline, not only
				// the first one.
				for (int i = 0; i < owner.lights.size(); i++) {
					if (("" + owner.lights.get(i).ledid)
							.equals(ledid)) {
						owner.lights.get(i).isOnline = false;
						owner.lightAdapter.notifyDataSetChanged();
					}
				}
				owner.refreshHandler.sendEmptyMessageDelayed(100, 1000);
			}
		}
	}
}
