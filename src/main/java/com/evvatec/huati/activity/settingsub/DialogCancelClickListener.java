/*
 * Cancel button for the confirmation popup of MDetailSettingAcitivity.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final MDetailSettingAcitivity activity;

    DialogCancelClickListener(MDetailSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Assumes confirmPopup is set when clicked. It is cleared after dismissing so later checks
        // see no popup open.
        this.activity.confirmPopup.dismiss();
        this.activity.confirmPopup = null;
    }
}
