/*
 * Applies play-status results to WakeupAcitivity on the handler's thread. Code 100 marks polling
 * as running and starts it, and code 200 records whether the alarm at index arg1 is playing.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.RgbwInfo;

class PlayStatusHandler extends Handler {

    final WakeupAcitivity activity;

    PlayStatusHandler(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.running = true;
                activity.startPolling();
                break;
            case 200:
                int arg1 = msg.arg1;
                RgbwInfo info = (RgbwInfo) msg.obj;
                // Counts as playing only when itemMusicIndex is 900 and displayStatus or
                // musicStatus is playing. A null report sets isPlay false.
                if (info != null && info.itemMusicIndex == 900 &&
                        ((info.displayStatus != null && info.displayStatus.equals("playing")) ||
                                (info.musicStatus != null && info.musicStatus.equals("playing")))) {
                    activity.alarms.get(arg1).isPlay = true;
                } else {
                    activity.alarms.get(arg1).isPlay = false;
                }
                // Redraws only the current alarm's button; the other alarms just keep the flag.
                if (arg1 == activity.currentIndex)
                    activity.updatePlayButton();

                break;
        }
    }
}
