/*
 * Confirms a choice from the music wheel popup: it closes the popup and hands the wheel's current
 * item to the dialog.
 */
package com.evvatec.huati.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.evvatec.huati.wheelview.WheelViewOfMusic;

class MusicWheelConfirmListener implements OnClickListener {
    private final WheelViewOfMusic wheel;
    final MusicSettingDialog dialog;

    MusicWheelConfirmListener(MusicSettingDialog dialog, WheelViewOfMusic wheel) {
        this.dialog = dialog;
        this.wheel = wheel;
    }

    public void onClick(View v) {
        // Does nothing once the popup is gone, so a second click cannot change selectedIndex.
        if (dialog.popupWindow != null) {
            dialog.popupWindow.dismiss();
            dialog.popupWindow = null;
            dialog.selectedIndex = this.wheel.getCurrentItem();
            dialog.showMusicName(dialog.selectedIndex, true);
        }
    }
}
