/*
 * Stores a new name for a light on the server from a worker thread. The request carries the led id
 * and the name as an escaped JSON string and is addressed to -1 from the phone number. On success
 * the local copies are updated and renameHandler gets the result with the list position in arg1.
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

/**保存灯名字任务
 */
class SaveLightNameTask implements Runnable {
    final OnOffLightAcitivity activity;
    private final Long ledId;
    private final String newName;
    private final int position;

    SaveLightNameTask(OnOffLightAcitivity activity, Long ledId, String newName, int position) {
        this.activity = activity;
        this.ledId = ledId;
        this.newName = newName;
        this.position = position;
    }

    /**
     * Renames on the server by led id only, with no request to the light. On success it updates
     * ledAliases and preferences, then the name in lights and in the first matching connection;
     * ledNames is left as is. Posts 200 with arg1 set to position, or 500, to renameHandler.
     */
    @Override
    public void run() {
        int i;
        Message msg = new Message();
        try {
            Messages messages = new Messages();
            TLVInfo info = new TLVInfo();
            info.tag = new int[]{64};
            messages.flags = new int[]{128};
            info.tagvalue = new int[]{44};
            info.json = "{\"ledId\":\"" + this.ledId + "\",\"newName\":" + new JsonPrimitive(this.newName) + "}";
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
            messages.destinationId = -1L;
            messages.info = info;
            // Element 0 of the returned array is the Boolean success flag; if getInstance returns
            // null, this call throws and the catch reports 500.
            if (((Boolean) PersistentMessageChannel.getInstance().sendMessage(messages, true)[0]).booleanValue()) {
                HuatiUtils.ledAliases.put(this.ledId, this.newName);
                PreferenceUtil.put(BaseActivity.appContext, "" + this.ledId, this.newName);
                msg.what = 200;
                msg.arg1 = this.position;
                // An index out of range here throws after the alias and preference are written,
                // and the task still reports 500.
                this.activity.lights.get(this.position).lightname = this.newName;
                for (i = 0; i < LightConnections.connections.size(); i++) {
                    // Ids are compared as decimal strings, so equal values match whether a led id
                    // is boxed or primitive: 1234 and 1234L both give "1234".
                    if (("" + this.activity.lights.get(this.position).ledid).equals(LightConnections.connections.get(i).ledid + "")) {
                        LightConnections.connections.get(i).lightname = this.newName;
                        break;
                    }
                }
            } else {
                msg.what = 500;
            }
        } catch (Exception e) {
            msg.what = 500;
        }
        this.activity.renameHandler.sendMessage(msg);
    }
}
