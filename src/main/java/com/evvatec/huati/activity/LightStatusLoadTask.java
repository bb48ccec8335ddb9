/*
 * Gathers the state of one device on a worker thread by sending four get queries through
 * LightConnections.sendMessage, each only after the previous reply reported success. When all four
 * succeed, their replies go to activity.parsePlayInfo and the result is posted. A chain that fails
 * part way is started over, for at most three runs. On every path exactly one Message reaches
 * playInfoHandler, so the receiver can tell devices apart by what alone.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.SettingsHelper;

/**
 * Queries one device in four steps (ledstatus, itemlist, modelist, volume) and posts the combined
 * result to playInfoHandler, with what set to the device index.
 */
class LightStatusLoadTask implements Runnable {
    final EnvironmentAcitivity activity;
    /**
     * Index into LightConnections.connections, also used as the sendMessage target and as the
     * posted what.
     */
    private final int deviceIndex;

    LightStatusLoadTask(EnvironmentAcitivity activity, int deviceIndex) {
        this.activity = activity;
        this.deviceIndex = deviceIndex;
    }

    @Override
    public void run() {
        Message message = new Message();
        // Set only after the combined result is posted; it decides whether the fallback post at
        // the end is needed.
        boolean isSuccess = false;
        // Up to three attempts; a failed reply moves on to the next attempt, which starts again
        // from ledstatus, so replies from earlier attempts are not reused.
        for (int i = 0; i < 3; i++) {
            try {
                Messages messages1 = new Messages();
                TLVInfo tlvInfo1 = new TLVInfo();
                tlvInfo1.tagvalue = new int[]{74};
                tlvInfo1.tag = new int[]{64};
                tlvInfo1.json = "{" + "\"get\":\"ledstatus\"" + "}";
                messages1.info = tlvInfo1;
                // The phone setting is parsed as a long for every query; a non-numeric value
                // throws and ends all attempts.
                messages1.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                messages1.destinationId = LightConnections.connections.get(deviceIndex).ledid;
                messages1.flags = new int[]{128};

                Object[] objects1 = LightConnections.sendMessage(deviceIndex,
                        messages1, true);
                // Element 0 of each result is the success flag and element 1 the reply Messages
                // later passed to parsePlayInfo.
                if ((Boolean) objects1[0]) {
                    Messages messages2 = new Messages();
                    TLVInfo tlvInfo2 = new TLVInfo();
                    tlvInfo2.tagvalue = new int[]{74};
                    tlvInfo2.tag = new int[]{64};
                    tlvInfo2.json = "{" + "\"get\":\"itemlist\"" + "}";
                    messages2.info = tlvInfo2;
                    messages2.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                    messages2.destinationId = LightConnections.connections.get(deviceIndex).ledid;
                    messages2.flags = new int[]{128};

                    Object[] objects2 = LightConnections.sendMessage(deviceIndex,
                            messages2, true);
                    if ((Boolean) objects2[0]) {
                        Messages messages3 = new Messages();
                        TLVInfo tlvInfo3 = new TLVInfo();
                        tlvInfo3.tagvalue = new int[]{74};
                        tlvInfo3.tag = new int[]{64};
                        tlvInfo3.json = "{" + "\"get\":\"modelist\"" + "}";
                        messages3.info = tlvInfo3;
                        messages3.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                        messages3.destinationId = LightConnections.connections.get(deviceIndex).ledid;
                        messages3.flags = new int[]{128};

                        Object[] objects3 = LightConnections.sendMessage(deviceIndex,
                                messages3, true);
                        if (HuatiUtils.debugLog) System.out.println("音乐：" + ((Messages) objects3[1]).info.json);
                        if ((Boolean) objects3[0]) {
                            Messages messages4 = new Messages();
                            TLVInfo tlvInfo4 = new TLVInfo();
                            tlvInfo4.tagvalue = new int[]{74};
                            tlvInfo4.tag = new int[]{64};
                            tlvInfo4.json = "{" + "\"get\":\"volume\"" + "}";
                            messages4.info = tlvInfo4;
                            messages4.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                            messages4.destinationId = LightConnections.connections.get(deviceIndex).ledid;
                            messages4.flags = new int[]{128};

                            Object[] objects4 = LightConnections.sendMessage(deviceIndex,
                                    messages4, true);
                            if ((Boolean) objects4[0]) {
                                // Replies are passed in query order: ledstatus, itemlist,
                                // modelist, volume.
                                message.obj = activity.parsePlayInfo(
                                        (Messages) objects1[1],
                                        (Messages) objects2[1],
                                        (Messages) objects3[1],
                                        (Messages) objects4[1]
                                );
                                message.what = deviceIndex;
                                activity.playInfoHandler.sendMessage(message);
                                isSuccess = true;
                                // Leaves the retry loop so the device is not queried again once a
                                // result has been posted.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception, unlike a failed reply, stops retrying at once; the fallback below
                // still posts a result for this device.
                break;
            }
        }
        if (!isSuccess) {
            // A null obj tells the handler this device gave no result, while what still carries
            // deviceIndex.
            message.obj = null;
            message.what = deviceIndex;
            activity.playInfoHandler.sendMessage(message);
        }
    }
}
