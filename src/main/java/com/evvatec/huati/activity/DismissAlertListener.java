/*
 * Dismisses the sleep screen's alert dialog. The null check makes the click do nothing when no
 * dialog exists.
 */
package com.evvatec.huati.activity;

import android.view.View;

class DismissAlertListener implements View.OnClickListener {
  final SleepAcitivity activity;
  DismissAlertListener(SleepAcitivity activity){this.activity=activity;}
            @Override
            public void onClick(View v) {
                if (activity.alertDialog != null) {
                    activity.alertDialog.dismiss();
                }
            }
        };
