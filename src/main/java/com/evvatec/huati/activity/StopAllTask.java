/*
 * Sends a stop command to every connected light listed in showactivity's alarmList. Each entry's
 * first element is matched against the connection's ledid as a string, and its second element is
 * used as indexItem.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class StopAllTask implements Runnable {
    final showactivity activity;

    StopAllTask(showactivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An exception from any send or from parsing the phone number ends both loops, so later
        // lights get no stop.
        try {

            // Connections form the outer loop and alarms the inner one, so a light listed twice in
            // alarmList gets one stop per entry.
            for (int i = 0; i < LightConnections.connections.size(); i++) {
                for (int m = 0; m < activity.alarmList.size(); m++) {
                    if (activity.alarmList.get(m)[0].equals("" + LightConnections.connections.get(i).ledid)) {

                        Messages messages = new Messages();
                        TLVInfo timeinfo = new TLVInfo();
                        timeinfo.tagvalue = new int[]{87};
                        timeinfo.tag = new int[]{0x40};
                        timeinfo.json = "{\"stop\":{\"indexItem\":" + activity.alarmList.get(m)[1] + "}}";
                        messages.info = timeinfo;
                        messages.flags = new int[]{128};
                        messages.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
                        messages.destinationId = LightConnections.connections.get(i).ledid;

                        Object[] obj = LightConnections.sendMessage(i, messages, true);
                        System.out.println("========asdfasdfasdfasdfasdfasdf=========obj===" + obj[0] + "===" + obj[1]);

                    }

                }
            }

        } catch (Exception e) {


        }
    }
}
