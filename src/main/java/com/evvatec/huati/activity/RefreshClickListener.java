/*
 * Reloads WakeupAcitivity's alarm list through refreshAlarmList when the view it is attached to is
 * clicked.
 */
package com.evvatec.huati.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final WakeupAcitivity activity;

    RefreshClickListener(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshAlarmList();
    }
}
