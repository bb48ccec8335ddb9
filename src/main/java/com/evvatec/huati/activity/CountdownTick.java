package com.evvatec.huati.activity;

class CountdownTick implements Runnable {
	final CountdownTask timer;

	CountdownTick(CountdownTask timer) {
		this.timer = timer;
	}

	public void run() {
		this.timer.activity.countdown--;
		this.timer.activity.codeText.setText(timer.activity.countdown + "");
		if (this.timer.activity.countdown <= 0) {
			this.timer.activity.countdownTask.cancel();
			this.timer.activity.codeText.setText(timer.activity.getResources()
					.getString(R.string.freeaccess));
			this.timer.activity.freeLayout.setEnabled(true);
		}
	}
}
