/*
 * Timer task that clears the static exitPressed flag and sets exitScheduled, both shared through
 * HomePageAcitivity's static fields.
 */
package com.evvatec.huati.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final HomePageAcitivity activity;

	ResetFlagTask(HomePageAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HomePageAcitivity.exitPressed = false;
		HomePageAcitivity.exitScheduled = true;
	}
}
