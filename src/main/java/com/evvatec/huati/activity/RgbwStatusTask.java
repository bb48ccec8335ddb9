/*
 * Builds one ledstatus get query for the device at currentPosition, sends it through
 * LightConnections.sendMessage and turns the reply's JSON into an RgbwInfo with Gson.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RgbwInfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**
 * Fetches the LED status of the device at currentPosition and posts it to rgbwHandler.
 */
class RgbwStatusTask implements Runnable {
    final EnvironmentAcitivity activity;

    RgbwStatusTask(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            Messages messages = new Messages();
            TLVInfo tlvInfo = new TLVInfo();
            tlvInfo.tagvalue = new int[]{74};
            tlvInfo.tag = new int[]{64};
            tlvInfo.json = "{" + "\"get\":\"ledstatus\"" + "}";
            messages.info = tlvInfo;
            messages.flags = new int[]{128};
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
            // currentPosition is read here and again in the sendMessage call; it picks both the
            // connection and its ledid.
            messages.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;
            Object[] objects = LightConnections.sendMessage(activity.currentPosition, messages, true);
            // On success what is 200 and obj the parsed RgbwInfo; a failed reply gives 500 with
            // obj left null.
            if ((Boolean) objects[0]) {
                message.what = 200;
                // A reply that Gson cannot parse throws here and is caught below, so it reports
                // 500 just as a failed send does.
                message.obj = new com.google.gson.GsonBuilder().create().fromJson(((Messages)objects[1]).info.json, RgbwInfo.class);
            } else {
                message.what = 500;
            }
        } catch (Exception e) {
            message.what = 500;
        }
        // Posted on every path, so rgbwHandler always gets a reply.
        activity.rgbwHandler.sendMessage(message);
    }
}
