/*
 * Dismisses WakeupAcitivity's alarm dialog when the view it is set on is clicked, and does nothing
 * if no dialog exists.
 */
package com.evvatec.huati.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final WakeupAcitivity activity;

    DismissDialogListener(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.alarmDialog != null) {
            activity.alarmDialog.dismiss();
        }
    }
}
