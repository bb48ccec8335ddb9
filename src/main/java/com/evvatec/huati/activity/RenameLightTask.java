/*
 * Renames a connected light from a worker thread with two requests that share one TLVInfo. The
 * first goes to the light over LightConnections, the second to the server over
 * PersistentMessageChannel with the led id and the new name. If the deciding result succeeds, the
 * new name is written to both name maps, preferences, the list entry at position and the
 * connection at lightIndex before renameHandler is told.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;
import com.google.gson.JsonPrimitive;

/**重命名灯具任务
 */
class RenameLightTask implements Runnable {
    final OnOffLightAcitivity activity;
    private final int lightIndex;
    private final String newName;
    private final int position;

    RenameLightTask(OnOffLightAcitivity activity, int lightIndex, String newName, int position) {
        this.activity = activity;
        this.lightIndex = lightIndex;
        this.newName = newName;
        this.position = position;
    }

    /**
     * Renames over the light connection and on the server, then updates aliases, names,
     * preferences, lights and the connection. Posts 200 with arg1 set to position, or 500, to
     * renameHandler.
     */
    @Override
    public void run() {
        Message msg = new Message();
        try {
            Messages messages = new Messages();
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
            TLVInfo info = new TLVInfo();
            info.tag = new int[]{64};
            messages.flags = new int[]{128};
            // Read once and used for both requests and as the key for the maps and preferences.
            Long ledid = LightConnections.connections.get(this.lightIndex).ledid;
            info.tagvalue = new int[]{98};
            // JsonPrimitive's toString writes the name as a quoted, escaped JSON string, so quotes
            // or backslashes in a name keep the JSON valid.
            info.json = "{\"ledinfo\":{\"name\":" + new JsonPrimitive(this.newName) + "}}";
            messages.destinationId = ledid;
            messages.info = info;
            Object[] result = LightConnections.sendMessage(this.lightIndex, messages, true);
            // also send the new name to the server; its result counts if the light did not answer
            try {
                Messages sendMessages = new Messages();
                // info is reused, so its tagvalue, tag, by and json are overwritten here, after
                // the light request has already been sent.
                info.tagvalue = new int[]{44};
                info.tag = new int[]{64};
                info.by = null;
                info.json = "{\"ledId\":\"" + ledid + "\",\"newName\":" + new JsonPrimitive(this.newName) + "}";
                sendMessages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
                sendMessages.destinationId = -1L;
                sendMessages.info = info;
                if (((Boolean) result[0]).booleanValue()) {
                    PersistentMessageChannel.getInstance().sendMessage(sendMessages, true);
                } else {
                    result = PersistentMessageChannel.getInstance().sendMessage(sendMessages, true);
                }
            } catch (Exception e) {
            }
            if (((Boolean) result[0]).booleanValue()) {
                try {
                    // Errors in the maps or preferences are ignored so they cannot turn a
                    // completed rename into 500.
                    HuatiUtils.ledAliases.put(ledid, this.newName);
                    HuatiUtils.ledNames.put(ledid, this.newName);
                    PreferenceUtil.put(BaseActivity.appContext, "" + ledid, this.newName);
                } catch (Exception e2) {
                }
                msg.what = 200;
                msg.arg1 = this.position;
                // Runs after the map writes and outside their catch; an index error here ends in
                // 500 even though the maps already hold the new name.
                this.activity.lights.get(this.position).lightname = this.newName;
                LightConnections.connections.get(this.lightIndex).lightname = this.newName;
            } else {
                msg.what = 500;
            }
        } catch (Exception e3) {
            msg.what = 500;
        }
        this.activity.renameHandler.sendMessage(msg);
    }
}
