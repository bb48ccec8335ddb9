/*
 * Runnable that sends an LED's new name to that LED through the first entry in
 * LightConnections.connections whose ledid matches, as one message carrying a small JSON body.
 */
package com.evvatec.huati.util;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.google.gson.JsonPrimitive;

class LedNameSender implements Runnable {

    private final String ledName;
    private final Long ledId;

    LedNameSender(String ledName, Long ledId) {
        this.ledName = ledName;
        this.ledId = ledId;
    }

    public void run() {
        Messages messages = new Messages();
        messages.sourceId = Long.parseLong(SettingsHelper.getPhone(BaseActivity.appContext));
        TLVInfo info = new TLVInfo();
        info.tag = new int[]{64};
        messages.flags = new int[]{128};
        info.tagvalue = new int[]{'b'};
        // JsonPrimitive renders the name as a quoted, escaped JSON string, so Desk gives
        // {"ledinfo":{"name":"Desk"}}.
        info.json = "{\"ledinfo\":{\"name\":" + new JsonPrimitive(ledName) + "}}";
        messages.destinationId = ledId;
        messages.info = info;

        for (int i = 0; i < LightConnections.connections.size(); ++i) {
            // Ids are compared as decimal text, so a ledid of any numeric type matches when its
            // digits agree; with no match nothing is sent.
            if (("" + ledId).equals("" + LightConnections.connections.get(i).ledid)) {
                LightConnections.sendMessage(i, messages, true);
                break;
            }
        }
    }
}
