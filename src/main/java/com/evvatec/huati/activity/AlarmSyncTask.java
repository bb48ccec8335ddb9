/*
 * Pushes the current alarm's settings to the selected light on a background thread as four
 * messages in a fixed order: the alarm time, the audio channel with music and taste names, the
 * play timer, and the slot JSON from getSaveJson. Each goes to the connection at currentIndex with
 * flags 128 and the phone number as sourceId. Only a pass where all four sends succeed removes the
 * light's id from showactivity.ignoredAlarmIds. The result reaches saveHandler as what 200 on
 * success or 500 otherwise.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;
import com.google.gson.JsonPrimitive;

class AlarmSyncTask implements Runnable {

    final WakeupAcitivity activity;

    AlarmSyncTask(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // One Message serves every attempt, and the final what is set only after the loop ends.
        Message msg = new Message();
        // Stays 0 unless all four sends succeed in a single pass, and picks the 200 or 500 result.
        int succeeded = 0;
        // Up to three attempts; a failed send restarts the whole sequence
        for (int i = 0; i < 3; i++) {


            try {

                Messages messages = new Messages();
                TLVInfo timeinfo = new TLVInfo();
                timeinfo.tagvalue = new int[]{69};
                timeinfo.tag = new int[]{0x40};
                timeinfo.json = "{\"time\":" + activity.getTimeValue() + "}";
                messages.info = timeinfo;
                messages.flags = new int[]{128};
                // Long.parseLong throws on a phone setting that is not a number, which lands in
                // the catch and ends the task with 500.
                messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                messages.destinationId = LightConnections.connections.get(activity.currentIndex).ledid;
                Object[] objs = LightConnections.sendMessage(activity.currentIndex, messages, true);
                // The first element of the array from sendMessage is the Boolean success flag, and
                // false moves on to the next attempt.
                boolean s = (Boolean) objs[0];
                if (!s) {
                    continue;
                }


                Messages messages2 = new Messages();
                TLVInfo channelTlv = new TLVInfo();
                channelTlv.tagvalue = new int[]{100};
                channelTlv.tag = new int[]{0x40};
                String curAudio = "";
                // Music name comes from the fragment for this index if it exists, else the saved
                // alarm's info.music, else it is empty.
                if (activity.musicFragments.get(activity.currentIndex) != null) {
                    curAudio = activity.musicFragments.get(activity.currentIndex).getAudioFileName();
                } else if (activity.alarms.get(activity.currentIndex).info != null &&
                        activity.alarms.get(activity.currentIndex).info.music != null) {
                    curAudio = activity.alarms.get(activity.currentIndex).info.music;
                } else {
                    curAudio = "";
                }
                if (curAudio.length() > 0) {
                    // JsonPrimitive quotes and escapes the names, so quotes or backslashes in them
                    // keep the JSON valid; with an empty name, musicname is left out.
                    channelTlv.json = "{\"channel\":{\"indexItem\":900,\"musicname\":" + new JsonPrimitive(curAudio) + ",\"tastename\":" + new JsonPrimitive(activity.tasteFragment.getSelectedCodeType()) + "}}";
                } else {
                    channelTlv.json = "{\"channel\":{\"indexItem\":900,\"tastename\":" + new JsonPrimitive(activity.tasteFragment.getSelectedCodeType()) + "}}";
                }

                System.out.println("=============saveHandler===============" + channelTlv.json);
                messages2.info = channelTlv;
                messages2.flags = new int[]{128};
                messages2.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                messages2.destinationId = LightConnections.connections.get(activity.currentIndex).ledid;
                Object[] objs2 = LightConnections.sendMessage(activity.currentIndex, messages2, true);
                boolean s2 = (Boolean) objs2[0];
                if (!s2) {
                    continue;
                }


                Messages messages3 = new Messages();
                TLVInfo playTimer = new TLVInfo();
                playTimer.tagvalue = new int[]{67};
                playTimer.tag = new int[]{0x40};
                playTimer.json = "{\"pltmr\":" + activity.getPlayTimer() + "}";
                messages3.info = playTimer;
                messages3.flags = new int[]{128};
                messages3.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                messages3.destinationId = LightConnections.connections.get(activity.currentIndex).ledid;
                Object[] objs3 = LightConnections.sendMessage(activity.currentIndex, messages3, true);
                boolean s3 = (Boolean) objs3[0];
                if (!s3) {
                    continue;
                }


                Messages messages4 = new Messages();
                TLVInfo slotsTlv = new TLVInfo();
                slotsTlv.tagvalue = new int[]{97};
                slotsTlv.tag = new int[]{0x40};
                slotsTlv.json = activity.getSaveJson();
                messages4.info = slotsTlv;
                messages4.flags = new int[]{128};
                messages4.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                messages4.destinationId = LightConnections.connections.get(activity.currentIndex).ledid;
                Object[] objs4 = LightConnections.sendMessage(activity.currentIndex, messages4, true);
                boolean s4 = (Boolean) objs4[0];
                if (!s4) {
                    continue;
                }


                // Reached only after all four sends succeed; the long ledid is joined to an empty
                // string so it matches the string ids held in the collection.
                showactivity.ignoredAlarmIds.remove("" + LightConnections.connections.get(activity.currentIndex).ledid);
                succeeded = 1;
                break;
            } catch (Exception e) {
                // Any exception ends retrying at once instead of using the remaining attempts.
                msg.what = 500;
                break;
            }

        }
        // Example: time and channel succeed but pltmr fails on all three attempts, so succeeded
        // stays 0 and 500 is sent.
        if (succeeded != 0)
            msg.what = 200;
        else
            msg.what = 500;
        activity.saveHandler.sendMessage(msg);
    }
}
