/*
 * Performs one countdown tick on the UI thread. It decrements the registration activity's counter
 * and shows it; at zero it stops the timer task and restores the free-access label.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.R;

/**
 * =====================================================================
 * 倒计时内部任务(修改UI相关)。
 * =====================================================================
 */
class CountdownUiTask implements Runnable {

	/**
	 * 所属的倒计时任务。
	 */
	final CountdownTimerTask owner;

	CountdownUiTask(CountdownTimerTask countdownTimerTask) {
		this.owner = countdownTimerTask;
	}

	public void run() {
		owner.owner.countdown -= 1;
		owner.owner.codeText.setText(owner.owner.countdown + "");
		// Example: starting from 3, the ticks show 2 and then 1. On the next tick the 0 is
		// replaced by the freeaccess text and freeLayout is enabled again.
		if (owner.owner.countdown <= 0) {
			owner.owner.countdownTask.cancel();
			owner.owner.codeText.setText(owner.owner.getResources().getString(R.string.freeaccess));
			owner.owner.freeLayout.setEnabled(true);
		}
	}
}
