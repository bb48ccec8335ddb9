/*
 * Closes the alarm screen when a broadcast with the alarm action arrives, cancelling its alarm
 * dialog first if one is showing.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlarmReceiver extends BroadcastReceiver {

    final showactivity activity;

    AlarmReceiver(showactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.evvatec.huati.alarm")) {
            System.out.println("========asdfasdfasdfasdfasdfasdf=======ssss==mRecever===");

            // Setting the field to null after cancelling lets later code treat null as meaning no
            // dialog is up.
            if (activity.alarmDialog != null && activity.alarmDialog.isShowing()) {
                activity.alarmDialog.cancel();
                activity.alarmDialog = null;
            }

            activity.finish();
        }


    }
}
