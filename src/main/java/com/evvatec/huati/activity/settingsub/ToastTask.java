/*
 * Holds the settings screen and the message text until run is called; run makes one showToast call
 * and changes nothing else.
 */
package com.evvatec.huati.activity.settingsub;

/**
 * Shows a settings task's result toast on the UI thread.
 */
class ToastTask implements Runnable {

	final MDetailSettingAcitivity activity;
	private final String text;

	ToastTask(MDetailSettingAcitivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.showToast(text);
	}

}
