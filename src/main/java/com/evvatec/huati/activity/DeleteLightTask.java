/*
 * Deletes one light on the server from a worker thread. It builds a JSON body with the saved phone
 * number as username and the led id in a one-element leds array, wraps it in a TLVInfo inside a
 * Messages addressed to -1 from the phone number, and sends it over the PersistentMessageChannel
 * singleton. On success the light's entry in LightConnections is removed as well.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.BaseSocketInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**删除灯具任务
 */
class DeleteLightTask implements Runnable {
    private final BaseSocketInfo info;
    private final Message message;
    final ConfirmDeleteClickListener parent;

    DeleteLightTask(ConfirmDeleteClickListener parent, BaseSocketInfo info, Message message) {
        this.parent = parent;
        this.info = info;
        this.message = message;
    }

    /**
     * Uses 201 and 501, which differ from the 200 and 500 that LightStatusTask posts to the same
     * lightListHandler. obj carries the deleted light's info.
     */
    @Override
    public void run() {
        try {
            StringBuffer rootJson = new StringBuffer();
            rootJson.append("{").append("\"username\":\"").append(SettingsHelper.getPhone(this.parent.parent.activity)).append("\"");
            rootJson.append(",\"leds\":[{");
            rootJson.append("\"ledId\":\"").append(this.info.ledid).append("\"}]}");
            Messages sendMessages = new Messages();
            // obj is set before the send, so it holds the info for both 201 and 501.
            this.message.obj = this.info;
            TLVInfo tlvInfo = new TLVInfo();
            tlvInfo.tagvalue = new int[]{45};
            tlvInfo.tag = new int[]{64};
            tlvInfo.json = rootJson.toString();
            sendMessages.info = tlvInfo;
            sendMessages.flags = new int[]{128};
            // A saved phone number that is not a plain number makes parseLong throw, which ends in
            // the catch as 501.
            sendMessages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.parent.parent.activity));
            sendMessages.destinationId = -1L;
            // Element 0 of the returned array is the Boolean success flag.
            if (((Boolean) PersistentMessageChannel.getInstance().sendMessage(sendMessages, true)[0]).booleanValue()) {
                this.message.what = 201;
                LightConnections.remove("" + this.info.ledid);
            } else {
                this.message.what = 501;
            }
        } catch (Exception e) {
            this.message.what = 501;
        }
        // Reached on every path, including after an exception, so the handler always gets an
        // answer.
        this.parent.parent.activity.lightListHandler.sendMessage(this.message);
    }
}
