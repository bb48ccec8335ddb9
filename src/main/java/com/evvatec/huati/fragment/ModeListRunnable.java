/*
 * The light's mode list is requested from the connection at dialog.ledIndex. dialog.handler always
 * receives one Message, with what 200 or 500 and arg1 marking whether this was the startup load.
 */
package com.evvatec.huati.fragment;

import android.os.Message;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**
 * Asks the light at dialog.ledIndex for its mode list off the main thread and posts the outcome
 * to dialog.handler.
 */
class ModeListRunnable implements Runnable {
    /**
     * Only decides the arg1 tag, so the handler can tell the startup load from a later one.
     */
    private final boolean startupLoad;
    final MusicSettingDialog dialog;

    ModeListRunnable(MusicSettingDialog dialog, boolean startupLoad) {

        this.dialog = dialog;
        this.startupLoad = startupLoad;
    }

    public void run() {
        Message msg = new Message();
        try {
            Messages message = new Messages();
            TLVInfo info = new TLVInfo();
            info.tagvalue = new int[]{74};
            info.tag = new int[]{64};
            info.json = "{\"get\":\"modelist\"}";
            message.info = info;
            message.flags = new int[]{128};
            message.sourceId = Long.parseLong(SettingsHelper.getPhone(BaseActivity.appContext));
            // ledIndex picks both the destination id and the connection used to send. An index
            // past the end of the list throws and is reported as 500.
            message.destinationId = LightConnections.connections
                    .get(dialog.ledIndex).ledid;
            Object[] result = LightConnections.sendMessage(dialog.ledIndex,
                    message, true);
            if (((Boolean) result[0]).booleanValue()) {
                msg.what = 200;
                // Unlike the display-list request, obj carries the reply's JSON string, not the
                // Messages object.
                msg.obj = ((Messages) result[1]).info.json;
            } else {
                msg.what = 500;
            }
            // arg1 is 1 for the startup load and 2 otherwise; after an exception it stays 0.
            if (this.startupLoad) {
                msg.arg1 = 1;
            } else {
                msg.arg1 = 2;
            }
        } catch (Exception e) {
            msg.what = 500;
        }
        dialog.handler.sendMessage(msg);
    }
}
