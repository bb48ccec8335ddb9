/*
 * Receives the outcome of LedUpdateTask. On 200 or 500 it closes the progress popup and hides
 * progress; success also shows a toast, sets checking and schedules startUpdateAfterDelay 500 ms
 * later. Whatever the code, it then stops the progress timer, restores pollInterval to 10 and
 * sends 0 so the bar starts from empty next time.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Handler;
import android.os.Message;

class UpdateResultHandler extends Handler {
    final NSoftwareUpdateActivity activity;

    /**
     * Constructor for UpdateResultHandler.
     */
    UpdateResultHandler(NSoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                // Checking both null and isShowing avoids dismissing a popup that was never
                // created or is already closed.
                if ((this.activity.progressPopup != null) && (this.activity.progressPopup.isShowing())) {
                    this.activity.progressPopup.dismiss();
                    this.activity.progressPopup = null;
                }
                this.activity.hideProgress();
                // new Handler() binds to the Looper of the current thread, the one handling this
                // message.
                new Handler().postDelayed(new ResetStateTask(this), 500L);
                this.activity.showToast("更新成功");
                this.activity.checking = true;
                break;
            case 500:
                if ((this.activity.progressPopup != null) && (this.activity.progressPopup.isShowing())) {
                    this.activity.progressPopup.dismiss();
                    this.activity.progressPopup = null;
                }
                this.activity.hideProgress();
                break;
        }
        // timerTask is null if no update has run yet; cancelling an already cancelled TimerTask
        // has no effect.
        if (this.activity.timerTask != null) {
            this.activity.timerTask.cancel();
        }
        this.activity.pollInterval = 10;

        // This 0 arrives after the 100 that LedUpdateTask sent on success, so the bar ends empty.
        Message resetMessage = new Message();
        resetMessage.what = 0;
        this.activity.ledProgressHandler.sendMessage(resetMessage);
    }
}
