/*
 * Exit button handler for NShowActivity. A click only finishes the activity it was built with, and
 * the listener holds no other state.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final NShowActivity activity;

	/**
	 * Constructs an ExitClickListener for the given NShowActivity.
	 */
    ExitClickListener(NShowActivity showActivity) {
        this.activity = showActivity;
    }

	/**
	 * Handles the exit action by finishing the activity.
	 */
	@Override
	public void onClick(View view) {
        this.activity.finish();
    }
}
