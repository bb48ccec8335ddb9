/*
 * Asks one lamp, found by its index in the shared connection list, for its status and forwards the
 * reply to the alarm service's popup handler. It builds a request whose JSON body is
 * {"get":"ledstatus"}, with the stored phone number as sender and the lamp's id as target. On
 * success it decodes the reply JSON into RgbwInfo and posts it as code 200.
 */
package com.evvatec.huati.service;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RgbwInfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class LedStatusTask implements Runnable {
    final AlarmPollTask pollTask;
    private final int ledIndex;

    LedStatusTask(AlarmPollTask pollTask, int ledIndex) {
        this.pollTask = pollTask;
        this.ledIndex = ledIndex;
    }

    @Override
    public void run() {
        Message result = new Message();
        Messages msgs = new Messages();
        TLVInfo info = new TLVInfo();
        info.tagvalue = new int[]{0x4A};
        info.tag = new int[]{0x40};
        info.json = "{\"get\":\"ledstatus\"}";
        msgs.info = info;
        // The phone setting is parsed as a long, so an empty or non-numeric value throws and the
        // task ends without sending.
        msgs.sourceId = Long.parseLong((SettingsHelper
                .getPhone(BaseActivity.appContext)));
        // The index was fixed when the task was queued; the list entry is read only now.
        msgs.destinationId = LightConnections.connections.get(ledIndex).ledid;
        msgs.flags = new int[]{128};
        Object[] objs = LightConnections
                .sendMessage(ledIndex, msgs, true);
        // objs[0] is the success flag and objs[1] the reply Messages, which is checked for null
        // before use.
        if ((Boolean) objs[0]) {
            Gson gson = new GsonBuilder().create();
            if (objs[1] != null) {
                RgbwInfo rgbinfo = gson.fromJson(
                        ((Messages) objs[1]).info.json, RgbwInfo.class);
                result.obj = rgbinfo;
                result.what = 200;
                // Code 200 makes AlarmPopupHandler decide whether this status records an alarm.
                pollTask.service.popupHandler.sendMessage(result);
            }
        }
    }
}
