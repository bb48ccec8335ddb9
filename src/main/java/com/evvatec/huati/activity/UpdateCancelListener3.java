package com.evvatec.huati.activity;

import android.content.DialogInterface;

class UpdateCancelListener3 implements DialogInterface.OnClickListener {
	final UpdateResultHandler handler;

	UpdateCancelListener3(UpdateResultHandler updateresulthandler) {
		handler = updateresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
