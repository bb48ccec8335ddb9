/*
 * Closes the delete confirmation dialog without deleting and clears confirmPopup, so later clicks
 * see it as closed.
 */
package com.evvatec.huati.activity;

import android.view.View;

/**关闭弹出监听器
 */
class DismissPopupClickListener implements View.OnClickListener {
    final DeleteLightClickListener parent;

    DismissPopupClickListener(DeleteLightClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View arg0) {
        this.parent.activity.confirmPopup.dismiss();
        this.parent.activity.confirmPopup = null;
    }
}
