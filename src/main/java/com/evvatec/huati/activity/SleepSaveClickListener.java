/*
 * Save button listener of the sleep screen. Each click runs saveAlarm, which sends the shown alarm
 * from a background thread.
 */
package com.evvatec.huati.activity;

import android.view.View;

class SleepSaveClickListener implements View.OnClickListener {
	final SleepAcitivity activity;

	SleepSaveClickListener(SleepAcitivity sleepacitivity) {
		activity = sleepacitivity;
	}

	@Override
	public void onClick(View view) {
		activity.saveAlarm();
	}
}
