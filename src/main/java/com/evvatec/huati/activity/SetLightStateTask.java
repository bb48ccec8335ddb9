/*
 * Switches one light on or off from a worker thread. It sends a fixed 13-element payload in the
 * TLVInfo's by field to the light at lightIndex over LightConnections; the off and on payloads
 * differ only in element 11. When the light accepts, the list entry at position gets the matching
 * state and stateHandler receives 200 with position in arg1. A failure or an exception sends 500.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**设置灯具状态线程
 */
class SetLightStateTask implements Runnable {
    private final boolean turnOff;
    final OnOffLightAcitivity activity;
    private final int lightIndex;
    private final int position;

    SetLightStateTask(OnOffLightAcitivity activity, boolean turnOff, int lightIndex, int position) {
        this.activity = activity;
        this.turnOff = turnOff;
        this.lightIndex = lightIndex;
        this.position = position;
    }

    @Override
    public void run() {
        int[] payload;
        Message msg = new Message();
        try {
            Messages messages = new Messages();
            TLVInfo info = new TLVInfo();
            info.tagvalue = new int[]{84};
            info.tag = new int[1];
            if (this.turnOff) {
                // Elements that are not assigned stay 0, because Java fills new int arrays with
                // zeros.
                payload = new int[13];
                payload[1] = 1;
                payload[3] = 1;
                payload[7] = 1;
                info.by = payload;
            } else {
                payload = new int[13];
                payload[1] = 1;
                payload[3] = 1;
                payload[7] = 1;
                payload[11] = 255;
                info.by = payload;
            }
            messages.info = info;
            messages.flags = new int[]{128};
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
            messages.destinationId = LightConnections.connections.get(this.lightIndex).ledid;
            if (((Boolean) LightConnections.sendMessage(this.lightIndex, messages, true)[0]).booleanValue()) {
                msg.what = 200;
                msg.arg1 = this.position;
                // state changes only after a confirmed send, so a failure leaves the list showing
                // the old state.
                if (this.turnOff) {
                    this.activity.lights.get(this.position).state = false;
                } else {
                    this.activity.lights.get(this.position).state = true;
                }
            } else {
                msg.what = 500;
            }
        } catch (Exception e) {
            msg.what = 500;
        }
        this.activity.stateHandler.sendMessage(msg);
    }
}
