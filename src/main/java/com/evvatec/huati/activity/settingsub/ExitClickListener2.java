package com.evvatec.huati.activity.settingsub;

import android.view.View;

class ExitClickListener2 implements View.OnClickListener {

	final MDownEntranceAcitivity activity;

	ExitClickListener2(MDownEntranceAcitivity activity) {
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
