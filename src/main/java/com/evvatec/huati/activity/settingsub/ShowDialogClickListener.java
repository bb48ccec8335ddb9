/*
 * Opens TopRightDialog for a result, with no extras, so its reply returns to NShowActivity.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

import com.evvatec.huati.view.TopRightDialog;

class ShowDialogClickListener implements View.OnClickListener {

	final NShowActivity activity;

	ShowDialogClickListener(NShowActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.startActivityForResultWithExtras(TopRightDialog.class,
				null, null);
	}
}
