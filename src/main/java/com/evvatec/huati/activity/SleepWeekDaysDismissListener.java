/*
 * Confirm button of the sleep screen's weekday dialog. The box states stay in the shared
 * checkBoxes list, where showWeekDays and the save path read them.
 */
package com.evvatec.huati.activity;

import android.view.View;

/**
 * Closes the weekday dialog and shows the checked weekdays.
 */
class SleepWeekDaysDismissListener implements View.OnClickListener {
  final SleepAcitivity activity;
  SleepWeekDaysDismissListener(SleepAcitivity activity){this.activity=activity;}
            @Override
            public void onClick(View v) {
                if (activity.alertDialog != null) {
                    activity.alertDialog.dismiss();
                    // The weekdays are shown only when a dialog existed, not on a bare click.
                    activity.showWeekDays();
                }
            }
        };
