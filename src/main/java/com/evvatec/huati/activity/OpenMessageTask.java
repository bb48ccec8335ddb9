/*
 * Opens MMsgAcitivity from the home activity, then sets urlHandled, so the flag changes only after
 * startActivity returns without throwing.
 */
package com.evvatec.huati.activity;

import android.content.Intent;

import com.evvatec.huati.activity.settingsub.MMsgAcitivity;

class OpenMessageTask implements Runnable {
	final HomePageAcitivity activity;

	OpenMessageTask(HomePageAcitivity activity) {
		this.activity = activity;
	}

	public void run() {
		Intent intent = new Intent(this.activity, MMsgAcitivity.class);
		this.activity.startActivity(intent);
		this.activity.urlHandled = true;
	}
}
