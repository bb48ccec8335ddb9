package com.evvatec.huati.activity;

import android.view.View;

/**
 * Closes the alarm dialog and resets the alarm. With no dialog present, neither happens.
 */
class DismissAndResetAlarmListener implements View.OnClickListener {

    final WakeupAcitivity activity;

    DismissAndResetAlarmListener(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.alarmDialog != null) {
            activity.alarmDialog.dismiss();
            activity.showWeekDays();
        }
    }
}
