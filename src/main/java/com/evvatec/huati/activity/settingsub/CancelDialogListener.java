/*
 * Handles the cancel button of the logout confirmation dialog; the body is empty, so the click
 * only closes the dialog.
 */
package com.evvatec.huati.activity.settingsub;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final SettingsClickListener parent;

	CancelDialogListener(SettingsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
