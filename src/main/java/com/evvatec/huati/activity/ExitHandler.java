/*
 * Ends the whole process with status 0 on any message it receives, whatever the message's what
 * code or contents.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 退出回调
 */
class ExitHandler extends Handler {
    private final LoadActivity activity;

    ExitHandler(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        System.exit(0);
    }
}
