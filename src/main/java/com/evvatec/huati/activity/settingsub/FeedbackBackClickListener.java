/*
 * Back-button listener that simply finishes the owning NFeedbackActivity.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {
	final NFeedbackActivity activity;

	FeedbackBackClickListener(NFeedbackActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
