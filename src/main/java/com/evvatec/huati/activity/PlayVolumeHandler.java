/*
 * Stores a volume that the environment screen gets back into the playInfos entry of the current
 * device. Nothing is redrawn.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class PlayVolumeHandler extends Handler{
    final EnvironmentAcitivity activity;

    PlayVolumeHandler(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 200 is handled: arg1 becomes the volume of the current device's PlayInfo.
        // Other codes are ignored.
        switch (msg.what) {
            case 200:
                // currentPosition must be a valid playInfos index when the message arrives.
                activity.playInfos.get(activity.currentPosition).volume = msg.arg1;
                break;
        }
    }
}
