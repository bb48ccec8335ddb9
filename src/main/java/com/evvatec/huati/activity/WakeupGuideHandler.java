/*
 * When onCreate's delayed message arrives, shows the wake screen's guide image anchored to the
 * back control; every message makes that same call.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.R;
import com.evvatec.huati.util.GuidePopup;

class WakeupGuideHandler extends Handler {
	final WakeupAcitivity activity;

	WakeupGuideHandler(WakeupAcitivity acitivity) {
		super();
		this.activity = acitivity;
	}

	@Override
	public void handleMessage(Message msg) {
		GuidePopup.showGuideOnce(1, activity.inflater, R.drawable.guide_wake, activity.leftLayout, WakeupAcitivity.appContext);
	}
}
