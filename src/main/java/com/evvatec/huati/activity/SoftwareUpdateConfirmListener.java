/*
 * Confirm button listener for the software update dialog. It starts the download notification for
 * the URL in the activity's updateInfo.cause and shows a toast.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

class SoftwareUpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateResultHandler handler;

	SoftwareUpdateConfirmListener(UpdateResultHandler updateresulthandler) {
		handler = updateresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		// updateInfo and its cause must be set before this button can be clicked.
		handler.activity.showDownloadNotification(SoftwareUpdateAcitivity.appContext,handler.activity.updateInfo.cause.url);
		handler.activity.showToast("\u6b63\u5728\u4e0b\u8f7d");
	}
}
