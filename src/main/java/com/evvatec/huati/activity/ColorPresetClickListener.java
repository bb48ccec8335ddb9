/*
 * On a click, builds a fixed 13-value array, all zero except indexes 1, 3 and 7 (set to 1) and 11
 * (set to 255), and hands it to activity.onToneChanged; the clicked view is not read.
 */
package com.evvatec.huati.activity;

import android.view.View;

class ColorPresetClickListener implements View.OnClickListener {
    final EnvironmentAcitivity activity;

    ColorPresetClickListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int color[] = new int[13];
        color[0] = 0;
        color[1] = 1;
        color[2] = 0;
        color[3] = 1;
        color[4] = 0;
        color[5] = 0;
        color[6] = 0;
        color[7] = 1;
        for (int i = 0; i < 3; i++) {
            color[i + 8] = 0;
        }
        color[11] = 255;
        color[12] = 0;
        activity.onToneChanged(color);
    }
}
