/*
 * Runnable whose run does nothing; postEmptyTask posts it to the updater's handler.
 */
package com.evvatec.huati.util;

class EmptyRunnable implements Runnable {
	final AppUpdater owner;
	EmptyRunnable(AppUpdater aInstance) { owner = aInstance; }
	@Override
	public void run() {
	}
}
