/*
 * Confirms the wheel choice: closes the music popup if one is open and stores the wheel's current
 * item as lightCount and as nowposition of the play info at currentPosition. It then starts
 * playback with that item.
 */
package com.evvatec.huati.activity;

import android.view.View;

import com.evvatec.huati.wheelview.WheelViewOfMusic;

class WheelConfirmClickListener implements View.OnClickListener {
    final EnvironmentAcitivity activity;
    private final WheelViewOfMusic wheel;

    WheelConfirmClickListener(EnvironmentAcitivity activity, WheelViewOfMusic wheel) {
        this.activity = activity;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        if (activity.musicPopup != null) {
            activity.musicPopup.dismiss();
            activity.musicPopup = null;
        }
        // Set first because both lines below read it.
        activity.lightCount = wheel.getCurrentItem();
        activity.playInfos.get(activity.currentPosition).nowposition = activity.lightCount;
        activity.playMusic(activity.lightCount);
    }

}
