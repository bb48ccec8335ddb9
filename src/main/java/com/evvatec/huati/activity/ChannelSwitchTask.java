/*
 * Switches the device at activity.currentPosition to a channel for item 1001 on a worker thread,
 * then reports 200 or 500 to musicHandler. Up to three commands go out in a fixed order through
 * LightConnections.sendMessage. First comes a stop, sent only when that position's play info shows
 * item 1001 playing. Then come a channel command carrying the taste name and a dispatchtab
 * command. Each step runs only when the one before it succeeded, and any exception turns the
 * result into 500.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class ChannelSwitchTask implements Runnable {
    final EnvironmentAcitivity activity;
    /**
     * Only compared with -1, which sends an empty tastename in place of tasteName; no other value
     * of it reaches the command.
     */
    private final int channelIndex;
    private final String tasteName;

    ChannelSwitchTask(EnvironmentAcitivity activity, int channelIndex, String tasteName) {
        this.activity = activity;
        this.channelIndex = channelIndex;
        this.tasteName = tasteName;
    }

    // Escapes backslashes and quotes so the name cannot break the JSON command
    private static String escapeJson(String text) {
        if (text == null) return null;
        // Backslashes are doubled before quotes are escaped. In the other order the backslash
        // added for a quote would be doubled too, so a"b would become a\\"b rather than a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            boolean isSuccess = false;
            // Starts true so that the channel command is sent when no stop is needed; it turns
            // false only when a stop was sent and failed.
            boolean stopped = true;
            if (activity.playInfos.get(activity.currentPosition).itemdisplayIndex == 1001 &&
                    activity.playInfos.get(activity.currentPosition).displaystate.equals("playing")) {
                Messages messages1 = new Messages();
                TLVInfo tlvInfo1 = new TLVInfo();
                tlvInfo1.tagvalue = new int[]{87};
                tlvInfo1.tag = new int[]{64};
                tlvInfo1.json = "{" + "\"stop\":{" + "\"indexItem\":" + 1001 + "}}";
                messages1.info = tlvInfo1;
                messages1.flags = new int[]{128};
                messages1.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                messages1.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;

                Object[] objects1 = LightConnections.sendMessage(activity.currentPosition, messages1, true);
                // Element 0 of the sendMessage result is read as the success flag; a failed stop
                // skips both later commands and yields 500.
                stopped = (Boolean) objects1[0];
            }
            if (stopped) {
                Messages messages2 = new Messages();
                TLVInfo tlvInfo2 = new TLVInfo();
                tlvInfo2.tagvalue = new int[]{100};
                tlvInfo2.tag = new int[]{64};
                // With channelIndex -1 the JSON becomes
                // {"channel":{"indexItem":1001,"tastename":""}} whatever tasteName holds.
                if (channelIndex == -1)
                    tlvInfo2.json = "{" + "\"channel\":" + "{\"indexItem\":1001,\"tastename\":\"\""
                            + "}}";
                else {
                    tlvInfo2.json = "{" + "\"channel\":" + "{\"indexItem\":" + 1001 + ",\"tastename\":\""
                            + escapeJson(tasteName) + "\"}}";
                }
                messages2.info = tlvInfo2;
                messages2.flags = new int[]{128};
                messages2.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                messages2.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;

                Object[] objects2 = LightConnections.sendMessage(activity.currentPosition,
                        messages2, true);
                // The dispatchtab list 1001, 0, 0 is sent only after the channel command is
                // acknowledged, and isSuccess needs both replies to succeed.
                if ((Boolean) objects2[0]) {
                    Messages messages3 = new Messages();
                    TLVInfo tlvInfo3 = new TLVInfo();
                    tlvInfo3.tagvalue = new int[]{78};
                    tlvInfo3.tag = new int[]{64};
                    tlvInfo3.json = "{" + "\"dispatchtab\":[" + 1001 + "," + 0
                            + "," + 0 + "]}";
                    messages3.info = tlvInfo3;
                    messages3.flags = new int[]{128};
                    messages3.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                    messages3.destinationId = LightConnections.connections.get(activity.currentPosition).ledid;
                    Object[] objects3 = LightConnections.sendMessage(activity.currentPosition,
                            messages3, true);
                    if ((Boolean) objects3[0]) {
                        isSuccess = true;
                    }
                }
            }

            if (isSuccess)
                message.what = 200;
            else
                message.what = 500;
        } catch (Exception e) {
            message.what = 500;
        }
        // Sent on every path, since the catch only sets what, so musicHandler hears back once per
        // run.
        activity.musicHandler.sendMessage(message);
    }
}
