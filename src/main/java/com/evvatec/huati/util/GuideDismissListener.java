/*
 * Closes the guide popup that GuidePopup keeps in a shared static field and clears that field, so
 * a repeated click does nothing.
 */
package com.evvatec.huati.util;

import android.view.View;

class GuideDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (GuidePopup.guidePopupWindow != null && GuidePopup.guidePopupWindow.isShowing()) {
            GuidePopup.guidePopupWindow.dismiss();
            GuidePopup.guidePopupWindow = null;
        }
    }
}
