/*
 * Dialog button listener that closes the dialog it was clicked in; the latest-version dialog uses
 * it.
 */
package com.evvatec.huati.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final AppUpdater owner;
	DismissListener(AppUpdater aInstance) { owner = aInstance; }
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
