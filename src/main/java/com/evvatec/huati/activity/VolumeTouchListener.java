/*
 * Sends the volume bar's value only when the finger lifts, so a drag sends one command instead of
 * one per step.
 */
package com.evvatec.huati.activity;

import android.view.MotionEvent;
import android.view.View;

class VolumeTouchListener implements View.OnTouchListener {

    final EnvironmentAcitivity activity;

    VolumeTouchListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int step = activity.volumeBar.getProgress();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                step = activity.volumeBar.getProgress();
                break;

            case MotionEvent.ACTION_UP:
                step = activity.volumeBar.getProgress();
                activity.sendVolume(step);
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the bar still handles the touch and
        // moves.
        return false;
    }
}
