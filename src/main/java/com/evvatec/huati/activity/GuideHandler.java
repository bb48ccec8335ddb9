/*
 * On any message, whatever its what, calls GuidePopup.showGuideOnce with 0, the activity's
 * inflater, the guide_home drawable and the activity's leftLayout.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.util.GuidePopup;

class GuideHandler extends Handler {
	final HomePageAcitivity activity;

	GuideHandler(HomePageAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		GuidePopup.showGuideOnce(0, this.activity.inflater,
				R.drawable.guide_home, this.activity.leftLayout, activity);
	}
}
