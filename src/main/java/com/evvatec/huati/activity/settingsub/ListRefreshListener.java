package com.evvatec.huati.activity.settingsub;

import com.evvatec.huati.util.ObjectUtil;
import com.shelwee.uilistview.ui.UiListView;

class ListRefreshListener implements UiListView.ClickListener {
    final NSoftwareUpdateActivity activity;

    ListRefreshListener(NSoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int index) {
        if (!ObjectUtil.isEmpty((Object) this.activity.upgradeApp)) {
            this.activity.showDownloadNotification(NSoftwareUpdateActivity.appContext, this.activity.upgradeApp);
        }
        if (!ObjectUtil.isEmpty((Object) this.activity.upgradeLedName)) {
            this.activity.showDownloadProgress();
        }

    }
}
