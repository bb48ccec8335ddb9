/*
 * Asks one light for its status from a worker thread and merges the answer into the activity's
 * lights list. The Messages goes from the phone number to the led id of connection lightIndex over
 * LightConnections, and isLightActive reads the on state from the reply. A light not yet listed is
 * appended. A listed one, matched by led id, gets its name, state and online flag updated, and its
 * name is saved in preferences under its led id.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;

/**单个灯具在线查询
 */
class LightStatusTask implements Runnable {
    final OnOffLightAcitivity activity;
    /**
     * Index into LightConnections.connections, used both for the send and to read the led id.
     */
    private final int lightIndex;
    private final String lightName;

    LightStatusTask(OnOffLightAcitivity activity, int lightIndex, String lightName) {
        this.activity = activity;
        this.lightIndex = lightIndex;
        this.lightName = lightName;
    }

    /**
     * Asks one light for its status and merges the answer into lights by led id. Reports 200 to
     * lightListHandler, or 500 with the light name in obj (LightDeleteHandler ignores 500).
     */
    @Override
    public void run() {
        Message msg = new Message();
        try {
            TLVInfo tlvInfo = new TLVInfo();
            Messages messages = new Messages();
            tlvInfo.tagvalue = new int[]{74};
            tlvInfo.tag = new int[]{64};
            tlvInfo.json = "{\"get\":\"ledstatus\"}";
            messages.info = tlvInfo;
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
            messages.destinationId = LightConnections.connections.get(this.lightIndex).ledid;
            messages.flags = new int[]{128};
            // result[0] is the Boolean success flag and result[1] the reply Messages.
            Object[] result = LightConnections.sendMessage(this.lightIndex, messages, true);
            if (((Boolean) result[0]).booleanValue()) {
                // A light that is not yet listed is appended with this object, and this path never
                // sets isOnline.
                LightInfo light = new LightInfo();
                light.lightname = this.lightName;
                light.state = this.activity.isLightActive((Messages) result[1]);
                light.ledid = LightConnections.connections.get(this.lightIndex).ledid;
                boolean isFound = false;
                int foundIndex = 0;
                LightInfo lightInfo = null;
                int i = 0;
                // look for an entry with the same led id already in the list
                while (i < this.activity.lights.size()) {
                    lightInfo = this.activity.lights.get(i);
                    if (lightInfo.ledid == light.ledid) {
                        isFound = true;
                        lightInfo.lightname = this.lightName;
                        foundIndex = i;
                        light.state = this.activity.isLightActive((Messages) result[1]);
                        light.ledid = LightConnections.connections.get(this.lightIndex).ledid;
                        // Online is taken from the on state, so a light that answered but is
                        // switched off is marked offline.
                        light.isOnline = Boolean.valueOf(light.state);
                        break;
                    } else {
                        i++;
                    }
                }
                if (!isFound) {
                    this.activity.lights.add(light);
                } else if (lightInfo != null) {
                    this.activity.lights.get(foundIndex).isOnline = light.isOnline;
                    this.activity.lights.get(foundIndex).state = light.state;
                    this.activity.lights.get(foundIndex).lightname = this.lightName;
                    // Only a matched light has its name written to preferences; a newly appended
                    // light is not stored here.
                    PreferenceUtil.put(BaseActivity.appContext, String.valueOf(this.activity.lights.get(foundIndex).ledid), this.lightName);
                }
                msg.what = 200;
            } else {
                // obj carries the light name on both failure paths.
                msg.obj = this.lightName;
                msg.what = 500;
            }
        } catch (Exception e) {
            msg.obj = this.lightName;
            msg.what = 500;
        }
        this.activity.lightListHandler.sendMessage(msg);
    }
}
