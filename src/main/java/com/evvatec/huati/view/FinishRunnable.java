/*
 * Wraps a TopRightDialog so that its finish() call can be posted or run as a Runnable.
 */
package com.evvatec.huati.view;

class FinishRunnable implements Runnable {
final TopRightDialog dialog;

FinishRunnable(TopRightDialog dialog) {
	this.dialog = dialog;
}

public void run() {
	this.dialog.finish();
}
}
