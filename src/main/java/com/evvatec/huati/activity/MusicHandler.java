/*
 * On any message, shows the saved music name of the current alarm in that alarm's music fragment.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class MusicHandler extends Handler {

    final WakeupAcitivity activity;

    MusicHandler(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Skips missing info and null or empty music, so the fragment is never handed a blank
        // name.
        if (activity.alarms.get(activity.currentIndex).info != null
                && activity.alarms.get(activity.currentIndex).info.music != null && !"".equals(activity.alarms.get(activity.currentIndex).info.music)
                )
            activity.musicFragments.get(activity.currentIndex).showName(activity.alarms.get(activity.currentIndex).info.music);
    }
}
