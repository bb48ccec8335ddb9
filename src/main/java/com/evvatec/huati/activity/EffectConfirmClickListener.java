/*
 * Applies the selected effect from the mode page being viewed when confirm is clicked, or shows a
 * toast when nothing on that page is selected or the selected item's tastename is empty per
 * ObjectUtil.isEmpty.
 */
package com.evvatec.huati.activity;

import android.view.View;

import com.evvatec.huati.util.ObjectUtil;

class EffectConfirmClickListener implements View.OnClickListener {
    final EnvironmentAcitivity activity;

    EffectConfirmClickListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int selectedItem = -1;
        // Only the first selected item on the page at modePosition counts; selections on other
        // pages are not looked at.
        for (int i = 0; i < activity.modePages.get(activity.modePosition).size(); i++) {
            if (activity.modePages.get(activity.modePosition).get(i).isSelect) {
                selectedItem = i;
                break;
            }
        }
        if (selectedItem != -1
                && !ObjectUtil.isEmpty(activity.modePages.get(activity.modePosition)
                .get(selectedItem).tastename)) {
            if (activity.modePopup.isShowing()) {
                activity.modePopup.dismiss();
                activity.modePopup = null;
            }

            String CmdStr = activity.modePages.get(activity.modePosition).get(selectedItem).tastename;
            // applyMode is called while modePosition still names the confirmed page; the reset
            // comes only after it returns.
            activity.applyMode(selectedItem, CmdStr);
            // Reset after applying, so later reads of modePosition point at the first page.
            activity.modePosition = 0;
        } else {
            activity.showToast("您未选择光效");
        }
    }

}
