/*
 * Click listener that finishes the given activity whenever the view it is attached to is tapped.
 */
package com.evvatec.huati.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final BaseActivity activity;

	FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
