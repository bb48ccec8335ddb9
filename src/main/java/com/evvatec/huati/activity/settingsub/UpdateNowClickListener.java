/*
 * A click on any row, whose index is not read, starts whichever downloads are pending. A non-empty
 * upgradeApp shows the app download notification, and a non-empty upgradeLed shows the download
 * progress. Both checks are independent, so both can happen on one click.
 */
package com.evvatec.huati.activity.settingsub;

import com.evvatec.huati.util.ObjectUtil;
import com.shelwee.uilistview.ui.UiListView;

class UpdateNowClickListener implements UiListView.ClickListener {
    final NSoftwareUpdateActivity activity;

    UpdateNowClickListener(NSoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int index) {
        if (!ObjectUtil.isEmpty(this.activity.upgradeApp)) {
            this.activity.showDownloadNotification(NSoftwareUpdateActivity.appContext, this.activity.upgradeApp);
        }
        if (!ObjectUtil.isEmpty(this.activity.upgradeLed)) {
            this.activity.showDownloadProgress();
        }

    }
}
