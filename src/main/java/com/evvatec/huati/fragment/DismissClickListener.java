/*
 * Closes the dialog's popup window on click and clears the reference, so a second click, and any
 * later null check on popupWindow, finds nothing to do.
 */
package com.evvatec.huati.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
    final MusicSettingDialog dialog;

    DismissClickListener(MusicSettingDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog.popupWindow != null) {
            dialog.popupWindow.dismiss();
            dialog.popupWindow = null;
        }
    }
}
