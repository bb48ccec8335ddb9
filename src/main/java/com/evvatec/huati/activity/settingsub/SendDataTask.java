/*
 * Sends the given int array as the payload of a message to the chosen LED, over its
 * LightConnections entry, on a background thread. No result is reported back.
 */
package com.evvatec.huati.activity.settingsub;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.SettingsHelper;

class SendDataTask implements Runnable {
    final NSoftwareUpdateActivity activity;
    private final int[] data;

    SendDataTask(NSoftwareUpdateActivity activity, int[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            Messages messages = new Messages();
            TLVInfo info = new TLVInfo();
            info.tagvalue = new int[]{84};
            // tag is a one-element array left at 0, unlike the other requests here, which use 64.
            info.tag = new int[1];
            info.by = this.data;
            messages.info = info;
            messages.flags = new int[]{128};
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
            // parseLong throws on a null or non-numeric LED id, and the catch below drops the send
            // without notice.
            messages.destinationId = Long.parseLong(HuatiUtils.chosenLedId);

            // Any exception from the lookup or the send is swallowed, so callers learn nothing of
            // a failure.
            Integer ledIndex = this.activity.findLedIndex();
            LightConnections.sendMessage(ledIndex, messages, true);
        } catch (Exception ignored) {
        }
    }
}
