/*
 * Runs on the Timer's background thread and only forwards each tick to the UI thread as a
 * CountdownUiTask, because views must be changed there.
 */
package com.evvatec.huati.activity;

import java.util.TimerTask;

/**
 * =====================================================================
 * 倒计时任务。
 * =====================================================================
 */
class CountdownTimerTask extends TimerTask {

	/**
	 * 所属的注册主动作。
	 */
	final RegisterActivity owner;

	CountdownTimerTask(RegisterActivity registerActivity) {
		this.owner = registerActivity;
	}

	public void run() {
		owner.runOnUiThread(new CountdownUiTask(this));
	}
}
