/*
 * Fetches the mode list from the device at currentPosition on a worker thread and posts it to
 * modeHandler. On success what is 200 and obj is the reply's JSON text; a failed reply or an
 * exception gives 500.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class ModeListTask implements Runnable {
    final EnvironmentAcitivity activity;
    /**
     * Not sent to the device; it is parsed and returned in arg1 so the handler gets it back along
     * with the mode list.
     */
    private final String volumeText;

    ModeListTask(EnvironmentAcitivity activity, String volumeText) {
        this.activity = activity;
        this.volumeText = volumeText;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            Messages messages = new Messages();
            TLVInfo tlvInfo = new TLVInfo();
            tlvInfo.tagvalue = new int[]{74};
            tlvInfo.tag = new int[]{64};
            tlvInfo.json = "{" + "\"get\":\"modelist\"" + "}";
            messages.info = tlvInfo;
            messages.flags = new int[]{128};
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
            messages.destinationId = LightConnections.connections.get(
                    activity.currentPosition).ledid;

            Object[] results = LightConnections.sendMessage(activity.currentPosition, messages,
                    true);
            if ((Boolean) results[0]) {
                message.what = 200;
                message.obj = ((Messages) results[1]).info.json;
            } else
                message.what = 500;
        } catch (Exception e) {
            message.what = 500;
        }
        // Parsed after the try, so a non-numeric volumeText throws out of run and modeHandler
        // receives nothing.
        message.arg1 = Integer.parseInt(volumeText);
        activity.modeHandler.sendMessage(message);
    }
}
