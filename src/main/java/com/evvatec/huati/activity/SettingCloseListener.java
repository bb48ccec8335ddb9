/*
 * Finishes the settings activity when the bound view is clicked; the clicked view itself is not
 * examined.
 */
package com.evvatec.huati.activity;

import android.view.View;

/**
 * 个人中心关闭事件监听
 */
class SettingCloseListener implements View.OnClickListener {
    private final MSettingAcitivity activity;

    SettingCloseListener(MSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
