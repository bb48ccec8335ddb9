/*
 * Handles a tap on a lamp page. The view's tag holds the lamp's ledid, which is used to find the
 * lamp in lights, flip that page's background and send the switch command over the matching
 * connection. Pages, lights and connections are separate lists matched by ledid, not by position.
 */
package com.evvatec.huati.activity;

import android.view.View;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.ObjectUtil;

class LightClickListener implements View.OnClickListener {
	final HomePageAcitivity activity;

	LightClickListener(HomePageAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a non-null Long; anything else throws here before any work is done.
		long ledId = (Long) v.getTag();
		// Stays 0 when no lamp matches, so the first lamp's state is then used below.
		int index = 0;
		for (int i = 0; i < this.activity.lights.size(); i++) {
			if (ledId == this.activity.lights.get(i).ledid) {
				index = i;
				break;
			}
		}

		// 切换背景图
		for (int i = 0; i < this.activity.lights.size(); i++) {
			Object obj = this.activity.pageViews.get(i)
					.findViewById(R.id.playlayout).getTag();
			String tgt = obj.toString();
			if (ObjectUtil.isNull(tgt) == false
					&& tgt.equals(ledId + "") == true) {
				// The icon shows the state being switched to, so a lamp now off gets the on icon;
				// themeIndex counts from 1, hence the -1.
				if (this.activity.lights.get(index).state == false) {
					this.activity.pageViews.get(i)
							.findViewById(R.id.playlayout)
							.setBackgroundResource(
									this.activity.lightOnIcons[this.activity.themeIndex - 1]);
				} else {
					this.activity.pageViews.get(i)
							.findViewById(R.id.playlayout)
							.setBackgroundResource(
									this.activity.lightOffIcons[this.activity.themeIndex - 1]);
				}
				break;
			}
		}

		/**
		 * 发送开关命令
		 */
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			if ((ledId + "").equals(LightConnections.connections.get(i).ledid
					+ "")) {
				this.activity.currentLedId = ledId;
				this.activity.ledId = System.currentTimeMillis();
				this.activity.sendLightCommand(i,
						this.activity.lights.get(index).state, index);
				break;
			}
		}
	}
}
