/*
 * Closes the rename popup: it hides the soft keyboard for the label, dismisses the popup and
 * clears the activity's reference, so a second click finds no popup and does nothing.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.widget.TextView;

import com.evvatec.huati.util.HuatiUtils;

/**关闭弹窗监听器
 */
class ClosePopupClickListener implements View.OnClickListener {
    final OnOffLightAcitivity activity;
    private final TextView label;

    ClosePopupClickListener(OnOffLightAcitivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View arg0) {
        if (this.activity.renamePopup != null) {
            HuatiUtils.hideKeyboardForView(this.activity, this.label);
            this.activity.renamePopup.dismiss();
            this.activity.renamePopup = null;
        }
    }
}
