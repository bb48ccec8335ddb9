/*
 * Runs one lamp's status loop on its own pool thread, started by startPolling and stopped through
 * the shared running flag. Each cycle builds a ledstatus get request with the phone number as
 * source and the lamp's ledid as destination. It then sends the request through LightConnections
 * and posts the parsed reply to the UI.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RgbwInfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**
 * Polls the LED status of one light while activity.running is true. Parsed replies go to
 * lightHandler with what set to 200 and arg1 set to the index.
 */
class WakeupStatusPollTask implements Runnable {

    final WakeupAcitivity activity;
    private final int index;

    WakeupStatusPollTask(WakeupAcitivity activity, int index) {
        this.activity = activity;
        this.index = index;

    }

    @Override
    public void run() {

        // Shutting down the executor does not end this loop; only running does. A stop during a
        // cycle therefore takes up to about 5 s to be noticed.
        while (activity.running) {

            // A fresh Message is built each cycle, because a sent Message belongs to the queue.
            Message msg = new Message();
            try {
                // running is checked again after the sleep, so a stop during the wait sends no
                // request.
                Thread.sleep(3000);
                if (activity.running) {

                    Messages messages = new Messages();
                    TLVInfo curInfo = new TLVInfo();
                    curInfo.tagvalue = new int[]{74};
                    curInfo.tag = new int[]{0x40};
                    curInfo.json = "{\"get\":\"ledstatus\"}";
                    messages.info = curInfo;
                    // A stored phone number that is not a number throws here, and the catch skips
                    // the cycle.
                    messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                    messages.destinationId = LightConnections.connections.get(index).ledid;
                    messages.flags = new int[]{128};
                    // Element 0 of the result is the success flag and element 1 is the reply
                    // Messages, as read below.
                    Object[] objs = LightConnections.sendMessage(index, messages, true);
                    boolean s = (Boolean) objs[0];

                    if (s) {
                        // The reply JSON is parsed into RgbwInfo. When there is no reply body,
                        // nothing is posted.
                        Gson gson = new GsonBuilder().create();
                        if (objs[1] != null) {
                            msg.obj = gson.fromJson(((Messages) objs[1]).info.json, RgbwInfo.class);
                            // arg1 tells lightHandler which lamp's page the status belongs to.
                            msg.arg1 = index;
                            msg.what = 200;
                            activity.lightHandler.sendMessage(msg);
                        }
                    }

                }

            } catch (Exception e) {
                // Errors are ignored, but the finally block still sleeps. Each cycle therefore
                // takes about 5 seconds (3000 ms plus 2000 ms), whether or not it succeeds.
                continue;
            } finally {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
