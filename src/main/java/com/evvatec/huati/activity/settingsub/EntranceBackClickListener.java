/*
 * Serves the back control of MDownEntranceAcitivity: it closes the screen, and its flag field
 * decides whether the caller gets result code 100.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class EntranceBackClickListener implements View.OnClickListener {

	final MDownEntranceAcitivity activity;

	EntranceBackClickListener(MDownEntranceAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Result 100 is set only when flag is true, and always before finishing.
		if (activity.flag) {
			activity.setResult(100);
		}
		activity.finish();
	}

}
