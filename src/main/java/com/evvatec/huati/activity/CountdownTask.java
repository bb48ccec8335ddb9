/*
 * Timer tick for the countdown that hands each step to the activity's UI thread, because the timer
 * thread must not touch views.
 */
package com.evvatec.huati.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final FindPassFristActivity activity;

	CountdownTask(FindPassFristActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.runOnUiThread(new CountdownTick(this));
	}
}
