/*
 * Handles the LED broadcast during the loading screen's scan. Flag 1 sends navigation message 3,
 * and any other value falls back to checking the login state.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 添加广播接收
 */
class LoadBroadcastReceiver extends BroadcastReceiver {

    private final LoadActivity activity;

    LoadBroadcastReceiver(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("==========mRecever============");
        if (intent.getAction().equals("com.evvatec.huati.led") && activity.scanning) {
            // Clearing scanning makes repeated broadcasts after the first one do nothing.
            activity.scanning = false;
            // A missing extra reads as 2, which takes the login-check branch.
            int result = intent.getIntExtra("flag", 2);
            if (result == 1) {
                activity.sendNavigationMessage(3);
            } else {
                activity.checkLoginState();
            }
        }
    }
}
