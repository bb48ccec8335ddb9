/*
 * Runs off the UI thread: finds the LED via host.findLedIndex, sends it channel commands, and
 * reports the outcome to host.statusHandler. If the tapped name equals nameBuffer, the current
 * channel, it sends pause or continue. Which one depends on whether host.playingText is empty.
 * Otherwise it sends a channel-select message and then a dispatchtab message. The posted Message
 * uses what 200 for success, 500 for an exception and 0 when a send fails. arg1 gives the new
 * state and obj gives the tapped row.
 */
package com.evvatec.huati.adapter;

import android.os.Message;
import android.view.View;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.SettingsHelper;
import com.google.gson.JsonPrimitive;

class ChannelSendTask implements Runnable {
    final DownloadAdapter host;
    private final String channelName;
    /**
     * The current channel name, shared with the caller. It changes only after both channel-switch
     * sends succeed.
     */
    private final StringBuilder nameBuffer;
    private final View itemView;

    ChannelSendTask(DownloadAdapter downloadAdapter, StringBuilder builder, String name, View view) {
        host = downloadAdapter;
        nameBuffer = builder;
        channelName = name;
        itemView = view;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            Integer index = host.findLedIndex();
            // With no LED found, it returns before posting anything to statusHandler.
            if (index == null) return;
            if (!ObjectUtil.isEmpty(nameBuffer.toString()) && channelName.equals(nameBuffer.toString())) {
                Messages messages = new Messages();
                TLVInfo info = new TLVInfo();
                info.tagvalue = new int[]{86};
                info.tag = new int[]{64};
                // An empty playingText sends pause; a non-empty one sends continue. Example: ""
                // sends pause, and on success playingText becomes channelName and arg1 is 0. The
                // next tap sends continue, then clears playingText and sets arg1 to 1.
                if (ObjectUtil.isEmpty(host.playingText.toString())) {
                    info.json = "{\"pause\":{\"indexItem\":1000}}";
                } else {
                    info.json = "{\"continue\":{\"indexItem\":1000}}";
                }
                messages.info = info;
                messages.flags = new int[]{128};
                // A stored phone that is not numeric throws here; the catch reports it as what
                // 500.
                messages.sourceId = Long.parseLong(SettingsHelper.getPhone(BaseActivity.appContext));
                messages.destinationId = LightConnections.connections.get(index).ledid;
                // The first element of the returned array is the Boolean success flag. When it is
                // false, what stays 0.
                if ((Boolean) LightConnections.sendMessage(index.intValue(), messages, true)[0]) {
                    message.what = 200;
                    if (ObjectUtil.isEmpty(host.playingText.toString())) {
                        host.playingText.setLength(0);
                        host.playingText.append(channelName);
                        message.arg1 = 0;
                    } else {
                        host.playingText.setLength(0);
                        message.arg1 = 1;
                    }
                }
            } else {
                Messages messages = new Messages();
                TLVInfo info = new TLVInfo();
                info.tagvalue = new int[]{100};
                info.tag = new int[]{64};
                // JsonPrimitive writes the name as a quoted, escaped JSON string, so quotes in a
                // channel name cannot break the payload.
                info.json = "{\"channel\":{\"indexItem\":1000,\"musicname\":" + new JsonPrimitive(channelName) + "}}";
                messages.info = info;
                messages.flags = new int[]{128};
                messages.sourceId = Long.parseLong(SettingsHelper.getPhone(BaseActivity.appContext));
                messages.destinationId = LightConnections.connections.get(index).ledid;
                if ((Boolean) LightConnections.sendMessage(index.intValue(), messages, true)[0]) {
                    // arg1 is set after the first send succeeds. If the dispatchtab send then
                    // fails, the message has arg1 1 but what 0.
                    message.arg1 = 1;
                    Messages messages1 = new Messages();
                    TLVInfo info1 = new TLVInfo();
                    info1.tagvalue = new int[]{78};
                    info1.tag = new int[]{64};
                    info1.json = "{\"dispatchtab\":[1000,0,1]}";
                    messages1.info = info1;
                    messages1.flags = new int[]{128};
                    messages1.sourceId = Long.parseLong(SettingsHelper.getPhone(BaseActivity.appContext));
                    messages1.destinationId = LightConnections.connections.get(index).ledid;
                    if ((Boolean) LightConnections.sendMessage(index.intValue(), messages1, true)[0]) {
                        message.what = 200;
                        // After a successful switch, the new channel is marked as playing:
                        // playingText is cleared and nameBuffer holds the new name.
                        host.playingText.setLength(0);
                        nameBuffer.setLength(0);
                        nameBuffer.append(channelName);
                    }
                }
            }
            // Set on every path that does not throw, including failed sends. On an exception, obj
            // stays null.
            message.obj = itemView;
        } catch (Exception e) {
            message.what = 500;
        }
        // Posts exactly one message on every path except the early return when no LED is found.
        host.statusHandler.sendMessage(message);
    }
}
