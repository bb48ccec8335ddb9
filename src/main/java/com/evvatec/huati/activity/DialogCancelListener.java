/*
 * Finishes the showactivity screen when its dialog is cancelled, for example by the back key or a
 * touch outside it.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final showactivity activity;

    DialogCancelListener(showactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
