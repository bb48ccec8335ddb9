/*
 * Runs on a worker thread and asks the light at connection index 0 for its display list. It always
 * posts exactly one Message to the fragment's handler: what 200 with the reply Messages object, or
 * 500 on failure or on any exception.
 */
package com.evvatec.huati.fragment;

import android.os.Message;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class DisplayListRunnable implements Runnable {
    final LightCodeFragment fragment;

    DisplayListRunnable(LightCodeFragment fragment) {

        this.fragment = fragment;
    }

    public void run() {
        Message msg = new Message();
        try {
            Messages message = new Messages();
            TLVInfo info = new TLVInfo();
            info.tagvalue = new int[]{74};
            info.tag = new int[]{64};
            info.json = "{\"get\":\"displaylist\"}";
            message.info = info;
            message.flags = new int[]{128};
            // A phone setting that is not a number, or an empty connection list, throws here and
            // ends as what 500.
            message.sourceId = Long.parseLong(SettingsHelper.getPhone(BaseActivity.appContext));
            message.destinationId = LightConnections.connections.get(0).ledid;
            // Element 0 is the success flag; element 1 is the reply, which CodeHandler casts to
            // Messages.
            Object[] result = LightConnections.sendMessage(0, message, true);
            if (((Boolean) result[0]).booleanValue()) {
                msg.what = 200;
                msg.obj = result[1];
            } else {
                msg.what = 500;
            }
        } catch (Exception e) {
            msg.what = 500;
        }
        fragment.handler.sendMessage(msg);
    }
}
