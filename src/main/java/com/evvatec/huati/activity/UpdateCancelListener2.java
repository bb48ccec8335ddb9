package com.evvatec.huati.activity;

import android.content.DialogInterface;

/**
 * 取消
 */
class UpdateCancelListener2 implements DialogInterface.OnClickListener {
    private final LedUpdateCheckHandler handler;

    UpdateCancelListener2(LedUpdateCheckHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消
    }
}
