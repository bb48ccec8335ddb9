/*
 * Cancel button listener for the software update dialog. A click does nothing, and the handler it
 * holds is never read.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

class SoftwareUpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateResultHandler handler;

	SoftwareUpdateCancelListener(UpdateResultHandler updateresulthandler) {
		handler = updateresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
