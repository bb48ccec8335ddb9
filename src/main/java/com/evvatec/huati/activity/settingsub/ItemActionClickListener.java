/*
 * Confirm button of the confirmation popup. It always closes the popup; then action 2 reloads data
 * through loadData, and any other action value is passed to resetLight.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
    final MDetailSettingAcitivity activity;
    private final int action;

    ItemActionClickListener(MDetailSettingAcitivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Like the cancel button, assumes confirmPopup is set when clicked.
        this.activity.confirmPopup.dismiss();
        this.activity.confirmPopup = null;
        if (this.action == 2) {
            this.activity.loadData();
        } else {
            this.activity.resetLight(this.action);
        }
    }
}
