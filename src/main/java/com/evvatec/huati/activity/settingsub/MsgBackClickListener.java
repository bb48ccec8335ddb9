/*
 * Back-button listener that simply finishes the owning NMsgActivity.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class MsgBackClickListener implements View.OnClickListener {

	final NMsgActivity activity;

	MsgBackClickListener(NMsgActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
