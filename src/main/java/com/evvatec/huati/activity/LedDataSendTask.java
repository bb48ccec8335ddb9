/*
 * Wraps a caller-supplied int array as the payload of a message with tag value 84 and flag 128. It
 * sends the message through LightConnections to the light at the activity's selectedIndex. The
 * source id is the stored phone number and the destination is that connection's ledid.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.SettingsHelper;

/**
 * 数据发送
 */
class LedDataSendTask implements Runnable {

    private final LedUpdateActivity activity;
    private final int[] data;

    LedDataSendTask(LedUpdateActivity activity, int[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // Any exception ends the task with nothing sent and no report to the caller, for example a
        // non-numeric stored phone or a selectedIndex outside the connection list.
        try {
            Messages mess = new Messages();
            TLVInfo tlv = new TLVInfo();
            tlv.tagvalue = new int[]{84};
            // The tag array has one element left at 0, whereas the fetch and update tasks set it
            // to 64.
            tlv.tag = new int[1];
            tlv.by = data;

            mess.info = tlv;
            mess.flags = new int[]{128};
            mess.sourceId = Long.parseLong(SettingsHelper
                    .getPhone(activity));
            mess.destinationId = LightConnections.connections
                    .get(activity.selectedIndex).ledid;
            LightConnections.sendMessage(activity.selectedIndex,
                    mess, true);
        } catch (Exception e) {
        }
    }
}
