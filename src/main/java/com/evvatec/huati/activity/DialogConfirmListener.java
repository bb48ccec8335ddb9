/*
 * When the dialog button it is attached to is clicked, calls finishActivity on showactivity
 * instead of calling finish directly.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final showactivity activity;

    DialogConfirmListener(showactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finishActivity();
    }
}
