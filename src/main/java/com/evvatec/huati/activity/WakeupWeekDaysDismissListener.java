/*
 * Serves the confirm button of the weekday dialog built in initViews. The checkboxes already hold
 * the user's choice, so confirming only refreshes weekText, and nothing is saved until the save
 * button.
 */
package com.evvatec.huati.activity;

import android.view.View;

/**
 * Closes the weekday dialog and shows the checked weekdays. With no dialog present, neither happens.
 */
class WakeupWeekDaysDismissListener implements View.OnClickListener {

    final WakeupAcitivity activity;

    WakeupWeekDaysDismissListener(WakeupAcitivity activity) {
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
