/*
 * Handles the save result on the UI thread. On 200 it reloads the current lamp's slots, then
 * writes the matching database rows and shows the success toast. On 500 it shows a failure toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class WakeupSaveResultHandler extends Handler {

    final WakeupAcitivity activity;

    WakeupSaveResultHandler(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress indicator is hidden for every result, including codes other than 200 and
        // 500.
        activity.hideProgress();
        switch (msg.what) {
            case 200:
                // Both calls use currentIndex as it stands when the message arrives.
                activity.refreshAlarmList();
                activity.onSaveSuccess();
                break;
            case 500:
                activity.showToast("信息保存失败，请稍后再试");
                break;
        }
    }
}
