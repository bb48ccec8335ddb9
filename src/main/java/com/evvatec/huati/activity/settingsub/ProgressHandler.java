/*
 * Shows a progress value on the update screen. msg.what is used directly as the percent for both
 * the text and the bar, so senders put 0 to 100 in what rather than arg1.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final NSoftwareUpdateActivity activity;

    /**
     * Constructor for ProgressHandler.
     */
    ProgressHandler(NSoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Updates app/LED progress text based on handler messages.
     */
    @Override
    public void handleMessage(Message msg) {
        this.activity.progressText.setText(msg.what + "%");
        this.activity.progressBar.setProgress(msg.what);
    }
}
