/*
 * Applies the result of a stop request on the UI thread. On 200 it marks the current lamp as not
 * playing and redraws, so updatePlayButton hides the stop button. On 500 it shows a network error
 * toast, and any other code does nothing.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class WakeupAlarmPlayHandler extends Handler {

    final WakeupAcitivity activity;

    WakeupAlarmPlayHandler(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                // The bounds check covers an alarm list that shrank, such as after a light was
                // removed, before this message arrived.
                if (activity.currentIndex < activity.alarms.size()) {
                    activity.alarms.get(activity.currentIndex).isPlay = false;
                    activity.refreshPlayUi();
                }
                break;
            case 500:
                activity.showToast("网络错误，请稍后再试");
                break;
        }
    }
}
