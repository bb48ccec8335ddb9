package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.AlarmList;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.fragment.MusicSettingDialog;
import com.evvatec.huati.util.SettingsHelper;
import com.google.gson.JsonPrimitive;

/**
 * Pushes the sleep settings to the selected light in a fixed order: time (0x45), channel (0x64),
 * play timer (0x43) and channels (0x61). Each step is sent only after the one before succeeds.
 */
class SyncSleepSettingsTask implements Runnable {
  final SleepAcitivity activity;
  SyncSleepSettingsTask(SleepAcitivity activity){this.activity=activity;}
    @Override
    public void run() {
      Message msg = new Message();
      try {
        boolean success = false;
        // a rejected step restarts the whole sequence, at most three attempts
        for (int j = 0; j < 3; j++) {
          Messages messages1 = new Messages();
          TLVInfo info = new TLVInfo();
          info.tagvalue = new int[]{0x45};
          info.tag = new int[]{0x40};
          info.json = "{\"time\":"
                  + activity.getTimeValue() + "}";
          messages1.info = info;
          messages1.flags = new int[]{128};
          messages1.sourceId = Long
                  .parseLong(SettingsHelper
                          .getPhone(activity));
          messages1.destinationId = LightConnections.connections.get(activity.selectedIndex).ledid;

          Object[] result1 = LightConnections.sendMessage(activity.selectedIndex,
                  messages1, true);

          // If any step fails, control falls through to the next attempt, which starts again from
          // the time step.
          if ((Boolean) result1[0]) {
            Messages messages5 = new Messages();
            TLVInfo info5 = new TLVInfo();
            info5.tagvalue = new int[]{0x64};
            info5.tag = new int[]{0x40};
            String musicName = "";
            // An open music dialog for this light wins. Otherwise the music stored in that light's
            // alarm list is used.
            if (activity.musicDialogs
                    .get(activity.selectedIndex) != null) {
              musicName = ((MusicSettingDialog) activity.musicDialogs
                      .get(activity.selectedIndex))
                      .getMusicFileName();
            } else {
              if (((AlarmList) activity.alarmLists
                      .get(activity.selectedIndex)).info != null
                      && ((AlarmList) activity.alarmLists
                      .get(activity.selectedIndex)).info.music != null) {
                musicName = ((AlarmList) activity.alarmLists
                        .get(activity.selectedIndex)).info.music;
              }
            }
            // With no music name, the musicname key is left out and only tastename is sent.
            if (musicName.length() > 0) {
              // musicName and the taste name go into the JSON as JSON strings, escaped by Gson.
              info5.json = "{\"channel\":{\"indexItem\":901,\"musicname\":"
                      + new JsonPrimitive(musicName)
                      + ",\"tastename\":"
                      + new JsonPrimitive(activity.tasteNameProvider.getSelectedTaste())
                      + "}}";
            } else {
              info5.json = "{\"channel\":{\"indexItem\":901,"
                      + "\"tastename\":"
                      + new JsonPrimitive(activity.tasteNameProvider.getSelectedTaste())
                      + "}}";
            }
            messages5.info = info5;
            messages5.flags = new int[]{128};
            messages5.sourceId = Long
                    .parseLong(SettingsHelper
                            .getPhone(activity));
            messages5.destinationId = LightConnections.connections.get(
                    activity.selectedIndex).ledid;

            Object[] result5 = LightConnections.sendMessage(activity.selectedIndex,
                    messages5, true);

            if ((Boolean) result5[0]) {
              Messages messages2 = new Messages();
              TLVInfo info2 = new TLVInfo();
              info2.tagvalue = new int[]{0x43};
              info2.tag = new int[]{0x40};
              // getPlayTimer() is inserted as a bare JSON value.
              info2.json = "{\"pltmr\":"
                      + activity.getPlayTimer() + "}";
              messages2.info = info2;
              messages2.flags = new int[]{128};
              messages2.sourceId = Long
                      .parseLong(SettingsHelper
                              .getPhone(activity));
              messages2.destinationId = LightConnections.connections.get(
                      activity.selectedIndex).ledid;

              Object[] result = LightConnections.sendMessage(
                      activity.selectedIndex, messages2,
                      true);

              if ((Boolean) result[0]) {

                Messages messages3 = new Messages();
                TLVInfo info3 = new TLVInfo();
                info3.tagvalue = new int[]{0x61};
                info3.tag = new int[]{0x40};
                info3.json = activity.getChannelsJson();
                messages3.info = info3;
                messages3.flags = new int[]{128};
                messages3.sourceId = Long
                        .parseLong(SettingsHelper
                                .getPhone(activity));
                messages3.destinationId = LightConnections.connections.get(
                        activity.selectedIndex).ledid;

                Object[] result3 = LightConnections.sendMessage(
                        activity.selectedIndex,
                        messages3, true);

                // The ledid is removed from showactivity.ignoredAlarmIds only after all four steps
                // succeed. It is keyed as a decimal string.
                if ((Boolean) result3[0]) {
                  showactivity.ignoredAlarmIds
                          .remove(LightConnections.connections
                                  .get(activity.selectedIndex).ledid
                                  + "");

                  success = true;
                  // Leaves the retry loop at once, so a success sends each step only once.
                  break;
                }
              }
            }
          }
        }
        // 500 means all three attempts failed, or an exception stopped the sequence early.
        if (success) {
          msg.what = 200;
        } else {
          msg.what = 500;
        }
      } catch (Exception e) {
        // An exception skips any remaining attempts.
        System.out.println("=============saveHandler====1121==========="+e.toString());
        msg.what = 500;
      }
      activity.syncHandler.sendMessage(msg);
    }
  }
