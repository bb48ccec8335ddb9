/*
 * Handler that shows the environment screen's guide picture when any message arrives. It reads the
 * inflater and leftLayout from its owner, so those must be set before a message is handled.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.R;
import com.evvatec.huati.util.GuidePopup;

/**
 * =====================================================================
 * 显示引导图的处理器。
 * =====================================================================
 */
class EnvironmentGuideHandler extends Handler {

	/**
	 * 所属的环境主动作。
	 */
	final EnvironmentAcitivity owner;

	EnvironmentGuideHandler(EnvironmentAcitivity environmentAcitivity) {
		this.owner = environmentAcitivity;
	}

	/**
	 * Every message shows the guide, whatever its what: key 3 with the environment drawable,
	 * anchored to leftLayout.
	 */
	public void handleMessage(Message msg) {
		GuidePopup.showGuideOnce(3, owner.inflater, R.drawable.guide_enveriment,
				owner.leftLayout, EnvironmentAcitivity.appContext);
	}
}
