/*
 * Feeds the slide switch into alarmState. slotsJson and saveAlarms read it as state on the next
 * save, where it decides each checked day's isOn and its database row.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.view.SlidButton;

class WakeupAlarmSwitchListener implements SlidButton.OnChangedListener {

    final WakeupAcitivity activity;

    WakeupAlarmSwitchListener(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(boolean CheckState) {
        // Only the local alarmState changes here, 1 for on and 0 for off. Nothing is sent until
        // the user saves.
        if (CheckState) {
            activity.alarmState = 1;
            activity.showToast("闹钟已开,请点击保存");
        } else {
            activity.alarmState = 0;
            activity.showToast("闹钟已关,请点击保存");
        }
    }
}
