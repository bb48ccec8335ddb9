/*
 * Sends a caller-supplied int array as the raw body of one message to the device at
 * currentPosition, then posts 200 or 500 to toneHandler. Any exception also gives 500.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class SendBytesTask implements Runnable {
    final EnvironmentAcitivity activity;
    /**
     * Stored as given, not copied, so changes to the array before run executes change what is
     * sent.
     */
    private final int[] bytes;

    SendBytesTask(EnvironmentAcitivity activity, int[] bytes) {
        this.activity = activity;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            Messages messages = new Messages();
            TLVInfo tlvInfo = new TLVInfo();
            tlvInfo.tagvalue = new int[]{84};
            // Unlike the JSON queries, the tag here is a one-element zero array and the payload
            // goes in by with no json set.
            tlvInfo.tag = new int[1];
            tlvInfo.by = bytes;
            messages.info = tlvInfo;
            messages.flags = new int[]{128};
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
            messages.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;
            Object[] objects1 = LightConnections.sendMessage(activity.currentPosition,
                    messages, true);
            if ((Boolean) objects1[0])
                message.what = 200;
            else
                message.what = 500;
        } catch (Exception e) {
            message.what = 500;
        }
        activity.toneHandler.sendMessage(message);
    }
}
