/*
 * Handles the third choice in the options popup of MDetailSettingAcitivity. It closes the popup
 * and reports option 2 to selectOption, with the stored view and the label's current text.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;
import android.widget.TextView;

class ThirdOptionClickListener implements View.OnClickListener {
    final MDetailSettingAcitivity activity;
    private final View view;
    private final TextView textView;

    ThirdOptionClickListener(MDetailSettingAcitivity activity, View view, TextView optionText) {
        this.activity = activity;
        this.view = view;
        this.textView = optionText;
    }

    @Override
    public void onClick(View view) {
        // A click after the popup is already gone is ignored, so a double tap cannot select twice.
        if (this.activity.optionsPopup != null) {
            this.activity.optionsPopup.dismiss();
            this.activity.optionsPopup = null;
            this.activity.selectOption(this.view, 2, this.textView.getText().toString());
        }
    }
}
