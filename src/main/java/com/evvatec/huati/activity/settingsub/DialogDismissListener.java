/*
 * Closes the options popup of MDetailSettingAcitivity if one is open. The null check makes
 * repeated clicks do nothing, and clearing the field marks the popup as gone.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MDetailSettingAcitivity activity;

    DialogDismissListener(MDetailSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.optionsPopup != null) {
            this.activity.optionsPopup.dismiss();
            this.activity.optionsPopup = null;
        }
    }
}
