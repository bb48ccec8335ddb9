/*
 * Runs in the background. It tells the selected light to stop item 901 by sending a 0x40/0x57
 * message over that light's connection. It posts 200 on success, or 500 on failure or exception,
 * to the sleep screen's stop handler.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class StopAlarmTask implements Runnable {
  final SleepAcitivity activity;
  StopAlarmTask(SleepAcitivity activity){this.activity=activity;}
    @Override
    public void run() {
      Message msg = new Message();
      try {
        Messages messages = new Messages();
        TLVInfo info = new TLVInfo();
        info.tagvalue = new int[]{0x57};
        info.tag = new int[]{0x40};
        info.json = "{\"stop\":{\"indexItem\":901}}";
        messages.info = info;
        messages.flags = new int[]{128};
        // The stored phone number must be numeric, or parsing throws and the result is 500.
        messages.sourceId = Long
                .parseLong(SettingsHelper
                        .getPhone(activity));
        // Both the destination id and the connection come from selectedIndex. An index outside
        // connections throws, and the result becomes 500.
        messages.destinationId = LightConnections.connections.get(
                activity.selectedIndex).ledid;

        Object[] result = LightConnections.sendMessage(activity.selectedIndex,
                messages, true);

        if ((Boolean) result[0]) {
          msg.what = 200;
        } else {
          msg.what = 500;
        }
      } catch (Exception e) {
        msg.what = 500;
      }

      activity.stopHandler.sendMessage(msg);
    }
  }
