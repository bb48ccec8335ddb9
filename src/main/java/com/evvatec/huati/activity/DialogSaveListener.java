/*
 * On click, adds the first element of each alarmList entry to the static ignoredAlarmIds
 * collection, then finishes showactivity.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

class DialogSaveListener implements DialogInterface.OnClickListener {

    final showactivity activity;

    DialogSaveListener(showactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        for (int i = 0; i < activity.alarmList.size(); i++) {
            showactivity.ignoredAlarmIds.add(activity.alarmList.get(i)[0]);
        }
        activity.finish();
    }
}
