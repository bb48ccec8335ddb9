/*
 * Broadcast receiver that makes the link screen redraw its lamp connection states. It does this
 * each time the lamp-listener action arrives and ignores every other action.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 灯具连接变化广播接收
 */
class LinkReceiver extends BroadcastReceiver {

    private final LinkStateAcitivity activity;

    LinkReceiver(LinkStateAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.evvatec.huati.lightlistener")) {
            activity.refreshLinkState();
        }
    }
}
