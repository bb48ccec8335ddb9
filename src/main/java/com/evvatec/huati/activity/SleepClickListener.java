package com.evvatec.huati.activity;

import android.view.View;

class SleepClickListener implements View.OnClickListener {
	final SleepAcitivity activity;

	SleepClickListener(SleepAcitivity sleepacitivity) {
		activity = sleepacitivity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick();
	}
}
