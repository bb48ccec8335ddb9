/*
 * Back button handler for MDetailSettingAcitivity; a click only calls finish on that activity.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final MDetailSettingAcitivity activity;

    DetailBackClickListener(MDetailSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
