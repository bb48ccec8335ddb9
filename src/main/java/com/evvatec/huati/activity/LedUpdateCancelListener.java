/*
 * Dialog button listener for the lamp update check. A click does nothing, and the stored handler
 * is never read.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

/**
 * 取消
 */
class LedUpdateCancelListener implements DialogInterface.OnClickListener {
    private final LedUpdateCheckHandler handler;

    LedUpdateCancelListener(LedUpdateCheckHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消
    }
}
