package com.evvatec.huati.activity;

import android.view.View;

/**
 * Closes the alert dialog and clears the selections.
 */
class DismissAndClearSelectionsListener implements View.OnClickListener {
  final SleepAcitivity activity;
  DismissAndClearSelectionsListener(SleepAcitivity activity){this.activity=activity;}
            @Override
            public void onClick(View v) {
                if (activity.alertDialog != null) {
                    activity.alertDialog.dismiss();
                    // Selections are cleared only when a dialog existed, not on a bare click.
                    activity.showWeekDays();
                }
            }
        };
