/*
 * Runs on the UI thread once per tick. It decrements the activity's countdown and shows the
 * remaining seconds. At zero or below it cancels the timer, restores the freeaccess text and
 * re-enables freeLayout.
 */
package com.evvatec.huati.activity;

class CountdownTick implements Runnable {
	final CountdownTask timer;

	CountdownTick(CountdownTask timer) {
		this.timer = timer;
	}

	public void run() {
		this.timer.activity.countdownSeconds--;
		this.timer.activity.codeText.setText(timer.activity.countdownSeconds + "");
		if (this.timer.activity.countdownSeconds <= 0) {
			this.timer.activity.countdownTask.cancel();
			this.timer.activity.codeText.setText(timer.activity.getResources()
					.getString(R.string.freeaccess));
			this.timer.activity.freeLayout.setEnabled(true);
		}
	}
}
