package com.evvatec.huati.activity.settingsub;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final MMsgAcitivity activity;

	BackClickListener2(MMsgAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the message screen without setting a result.
		activity.finish();
	}

}
