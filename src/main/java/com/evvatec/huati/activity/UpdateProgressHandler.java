/*
 * Shows msg.what as a percentage in both the progress text and the bar. The senders post 25–40
 * while waiting, 100 on success and 0 on reset.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 显示进度返回处理
 */
class UpdateProgressHandler extends Handler {
    private final LedUpdateActivity activity;

    UpdateProgressHandler(LedUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressText.setText(new StringBuilder(String.valueOf(msg.what)).append("%").toString());
        activity.progressBar.setProgress(msg.what);
    }
}
