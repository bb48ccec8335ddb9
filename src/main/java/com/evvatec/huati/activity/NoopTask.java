/*
 * Runnable whose run does nothing, holding only the activity reference.
 */
package com.evvatec.huati.activity;

class NoopTask implements Runnable {
	final SoftwareUpdateAcitivity activity;

	NoopTask(SoftwareUpdateAcitivity softwareupdateacitivity) {
		activity = softwareupdateacitivity;
	}

	public void run() {
	}
}
