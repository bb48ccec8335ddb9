/*
 * Handler on the load screen that runs checkLoginState for any message it gets. A delayed message
 * can therefore schedule the check.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 登录状态检查
 */
class LoadLoginCheckHandler extends Handler {
    private final LoadActivity activity;

    LoadLoginCheckHandler(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.checkLoginState();
    }
}
