/*
 * Switches a tapped light tile on or off. It reads the list index from the view's tag and looks in
 * LightConnections for a live connection with the same ledid. If one exists, it asks the activity
 * to set that light's state through that connection; otherwise it shows a throttled offline toast.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.BaseSocketInfo;
import com.evvatec.huati.R;

/**
 * =====================================================================
 * 灯具项的点击事件(开关灯)。
 * =====================================================================
 */
class ItemClickListener implements OnClickListener {

	/**
	 * 所属的列表适配器。
	 */
	final OnOffLightAcitivity.LightAdapter owner;

	ItemClickListener(
			OnOffLightAcitivity.LightAdapter lightAdapter) {
		this.owner = lightAdapter;
	}

	public void onClick(View v) {
		int index = (Integer) v.getTag();
		boolean shouldClosed = true;
		int position = 0;
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			BaseSocketInfo connectionInfo = LightConnections.connections.get(i);
			// The IDs are compared as strings, so they match by printed value whatever numeric
			// type ledid has on either side.
			String ledid2 = connectionInfo.ledid + "";
			String ledid = owner.activity.lights.get(index).ledid + "";
			if (ledid.equals(ledid2)) {// 说明仍有可通讯的灯具，向其中一个发请求即可
				position = i;
				shouldClosed = false;
				break;
			}
		}
		if (!shouldClosed) {
			owner.activity.setLightState(position, owner.activity.lights.get(index).state, index);
		} else {
			// selectedLedId holds the time of the last toast. Example: after a toast at 10000 ms,
			// a tap at 11500 stays silent and a tap at 12100 shows the toast again.
			if (System.currentTimeMillis() - owner.activity.selectedLedId > 2000) {
				owner.activity.selectedLedId = System.currentTimeMillis();
				owner.activity.showToast(owner.activity.getResources().getString(R.string.light_off));
			}
		}
	}
}
