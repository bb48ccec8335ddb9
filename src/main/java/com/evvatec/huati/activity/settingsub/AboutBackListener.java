/*
 * Closes the about screen when the view this listener is attached to is clicked, by finishing the
 * held activity.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class AboutBackListener implements View.OnClickListener {

	final NAboutActivity activity;

	AboutBackListener(NAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
