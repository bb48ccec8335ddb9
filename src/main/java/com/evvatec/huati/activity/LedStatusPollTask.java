/*
 * Keeps one light's status current on the sleep screen. Each round sends a ledstatus query to the
 * light at the given connection index. It parses the reply as RgbwInfo and posts it to the light
 * handler with code 200 and the index in arg1.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RgbwInfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**
 * Asks one light for its LED status every 2 seconds while activity.running is true.
 */
class LedStatusPollTask implements Runnable {
  final SleepAcitivity activity;
  private final int index;
  LedStatusPollTask(SleepAcitivity activity,int index){this.activity=activity;this.index=index;}
    @Override
    public void run() {
      // running is checked once per round, so a stop takes effect only after the current request
      // and the 2-second sleep have finished.
      while (activity.running) {
        Message msg = new Message();
        try {
          Messages messages = new Messages();
          TLVInfo info = new TLVInfo();
          info.tagvalue = new int[]{0x4A};
          info.tag = new int[]{0x40};
          info.json = "{\"get\":\"ledstatus\"}";
          messages.info = info;
          messages.sourceId = Long.parseLong(SettingsHelper
                  .getPhone(activity));
          messages.destinationId = LightConnections.connections
                  .get(index).ledid;
          messages.flags = new int[]{128};

          Object[] objs = LightConnections.sendMessage(index,
                  messages, true);
          // Failed requests post nothing, so the light handler only ever receives 200 from this
          // task.
          if ((Boolean) objs[0]) {
            RgbwInfo rgbwInfo = new com.google.gson.GsonBuilder().create()
                    .fromJson(((Messages) objs[1]).info.json,
                            RgbwInfo.class);
            msg.obj = rgbwInfo;
            msg.arg1 = index;

            msg.what = 200;
            activity.lightHandler.sendMessage(msg);
          }
        } catch (Exception e) {
          // a failed poll is skipped; the next round tries again
        } finally {
          try {
            // The sleep is in finally so that failed rounds are also spaced 2 seconds apart
            // instead of retrying at once.
            Thread.sleep(2000L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    }
  };
