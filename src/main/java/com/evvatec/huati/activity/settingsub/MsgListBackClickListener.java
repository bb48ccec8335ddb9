/*
 * Closes MMsgAcitivity when its back control is clicked, returning to the caller's screen.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class MsgListBackClickListener implements View.OnClickListener {

	final MMsgAcitivity activity;

	MsgListBackClickListener(MMsgAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the message screen without setting a result.
		activity.finish();
	}

}
