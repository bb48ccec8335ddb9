/*
 * Acts on a play result only if arg1 still equals currentIndex: 200 refreshes the play UI, 500
 * shows a network error toast. Results for an alarm the user has since left are dropped.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class ResumePlayHandler extends Handler {

    final WakeupAcitivity activity;

    ResumePlayHandler(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                if (activity.currentIndex == msg.arg1) {
                    activity.refreshPlayUi();
                }
                break;
            case 500:
                if (activity.currentIndex == msg.arg1) {
                    activity.showToast("网络错误，请稍后再试");
                }
                break;
        }
    }
}
