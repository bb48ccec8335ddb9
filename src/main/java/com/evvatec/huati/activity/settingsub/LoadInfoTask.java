/*
 * Searches for NShowActivity on a background thread. It sends the search keyword through
 * PersistentMessageChannel and parses the reply into activity.fileInfo. Then, if findLedIndex
 * returns an index, it asks that LED for its mode list and stores it in activity.modelist. Every
 * path sends exactly one message to pageHandler, with what set to 200 or 500.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.Modelist;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class LoadInfoTask implements Runnable {
    final NShowActivity activity;

    LoadInfoTask(NShowActivity showActivity) {
        this.activity = showActivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            TLVInfo info = new TLVInfo();
            info.tagvalue = new int[]{103};
            info.tag = new int[]{64};
            // JSONObject.quote escapes the keyword and wraps it in quotes, so quote marks or
            // backslashes in it cannot break the JSON.
            info.json = "{\"searchInfo\":"
                    + org.json.JSONObject.quote(this.activity.searchKeyword) + "}";
            Messages messages = new Messages();
            messages.info = info;
            messages.flags = new int[]{128};
            messages.sourceId = Long.parseLong(SettingsHelper
                    .getPhone(this.activity));
            messages.destinationId = -1L;

            Object[] result = PersistentMessageChannel.getInstance().sendMessage(messages,
                    true);

            // result[0] is the success flag and result[1] the reply Messages, whose info.json
            // holds the payload.
            if ((Boolean) result[0]) {
                // Set before the mode-list lookup: a failed mode-list reply leaves it at 200, but
                // an exception anywhere below turns it into 500.
                message.what = 200;
                //动态获取Json数据
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                activity.fileInfo = gson.fromJson(((Messages) result[1]).info.json,
                        FileInfo.class);

                Message modeMessage = new Message();

                TLVInfo info1 = new TLVInfo();
                info1.tagvalue = new int[]{74};
                info1.tag = new int[]{64};
                info1.json = "{\"get\":\"modelist\"}";
                Messages messages1 = new Messages();
                messages1.info = info1;
                messages1.flags = new int[]{128};
                messages1.sourceId = Long.parseLong(SettingsHelper
                        .getPhone(this.activity));

                // With no matching connection, the page still gets 200 with fileInfo filled and
                // modelist left as it was.
                Integer ledIndex = this.activity.findLedIndex();
                if (ledIndex == null) {
                    this.activity.pageHandler.sendMessage(message);
                    return;
                }
                // The mode-list request is addressed to the LED's own id and sent over its
                // LightConnections entry, not the persistent channel.
                messages1.destinationId = LightConnections.connections.get(ledIndex).ledid;
                Object[] modeResult = LightConnections.sendMessage(
                        ledIndex, messages1, true);
                if ((Boolean) modeResult[0]) {
                    com.google.gson.Gson modeGson = new com.google.gson.GsonBuilder().create();
                    modeMessage.obj = ((Messages) modeResult[1]).info.json;
                    activity.modelist = modeGson.fromJson(
                            modeMessage.obj.toString(), Modelist.class);
                }
            } else {
                message.what = 500;
            }

        } catch (Exception e) {
            message.what = 500;
        }
        this.activity.pageHandler.sendMessage(message);
    }
}
