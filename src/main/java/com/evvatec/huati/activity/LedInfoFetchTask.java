/*
 * Asks the server, over the shared PersistentMessageChannel, about the LED at the activity's
 * selectedIndex, and reports the outcome to updateCheckHandler. A reply marked successful is
 * parsed into the activity's regInfo and signalled as 200. A failed send or any exception is
 * signalled as 500. regInfo is written before the message is posted, so LedUpdateCheckHandler
 * reads the new value when it handles 200.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.util.SettingsHelper;

class LedInfoFetchTask implements Runnable {

    private final LedUpdateActivity activity;

    LedInfoFetchTask(LedUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            TLVInfo tlv = new TLVInfo();
            tlv.tagvalue = new int[]{43};
            tlv.tag = new int[]{64};
            tlv.by = null;
            Messages mess = new Messages();
            mess.info = tlv;
            mess.flags = new int[]{128};
            // The body is a JSON object whose "leds" field is that connection's ledid as a string,
            // e.g. {"leds":"12"} for ledid 12.
            mess.info.json = "{\"leds\":\"" + LightConnections.connections.get(activity.selectedIndex).ledid + "\"}";
            // 用户的id
            mess.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
            // router的id
            mess.destinationId = -1;
            PersistentMessageChannel channel = PersistentMessageChannel
                    .getInstance();
            // result[0] is read as a Boolean success flag and result[1] as the reply Messages; a
            // cast that fails throws and lands in the 500 branch.
            Object[] result = channel.sendMessage(mess, true);
            if ((Boolean) result[0]) {

                msg.what = 200;
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                activity.regInfo = gson.fromJson(
                        ((Messages) (result[1])).info.json,
                        RegBackinfo.class);
            } else {
                // On failure regInfo keeps whatever it held before, and the handler only reads it
                // for 200.
                msg.what = 500;
            }
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.updateCheckHandler.sendMessage(msg);
    }
}
