/*
 * Listens for the LED broadcast while the linking screen waits, and forwards the broadcast's
 * result to LinkStateAcitivity before finishing.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * wifi广播接收
 */
class LinkingBroadcastReceiver extends BroadcastReceiver {

    private final LinkingAcitivity activity;

    LinkingBroadcastReceiver(LinkingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // isLinking is cleared first, so only the first matching broadcast opens the result screen
        // and later ones are ignored.
        if (intent.getAction().equals("com.evvatec.huati.led") && activity.isLinking) {
            activity.isLinking = false;
            // A missing "flag" extra is passed on as 2.
            int result = intent.getIntExtra("flag", 2);
            Intent resultIntent = new Intent(LinkingAcitivity.appContext,
                    LinkStateAcitivity.class);
            resultIntent.putExtra("flag", result);
            activity.startActivity(resultIntent);
            activity.finish();
        }
    }
}
