/*
 * Confirm button listener for the lamp update dialog. It reaches the activity through the
 * handler's activity field and ignores which button was pressed.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

/**
 * 更新最终确认
 */
class LedUpdateConfirmListener implements DialogInterface.OnClickListener {
    private final LedUpdateCheckHandler handler;

    LedUpdateConfirmListener(LedUpdateCheckHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.showProgressAndUpdate();
    }
}
