/*
 * Main-thread receiver for the environment screen's play status polls. Code 100 sets running and
 * starts the scheduler again. Code 200 merges the PlayInfo in obj into the playInfos entry at
 * arg1. It then redraws, but only when that entry is the device currently shown.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.PlayInfo;

class PlayInfoPollHandler extends Handler {
    
    final EnvironmentAcitivity activity;

    PlayInfoPollHandler(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.running = true;
                activity.startScheduler();
                break;
            case 200:
                PlayInfo info = (PlayInfo) msg.obj;

                // A null obj leaves the entry untouched.
                if (info != null) {

                    // Copies the polled fields into the entry at arg1.
                    activity.playInfos.get(msg.arg1).musicname = info.musicname;
                    activity.playInfos.get(msg.arg1).playstate = info.playstate;
                    activity.playInfos.get(msg.arg1).ishandle = info.ishandle;
                    // A volume of -1 leaves the stored volume unchanged.
                    if (info.volume != -1)
                        activity.playInfos.get(msg.arg1).volume = info.volume;

                    // A state of 0 is stored as 2, which PlayToggleTask answers with a continue
                    // command.
                    if (info.state == 0)
                        info.state = 2;
                    activity.playInfos.get(msg.arg1).state = info.state;
                    // Only the shown device triggers a redraw; entries of other devices are just
                    // stored.
                    if (activity.currentPosition == msg.arg1)
                        activity.updatePlayUi(activity.currentPosition);
                }
                break;
        }
    }
}
