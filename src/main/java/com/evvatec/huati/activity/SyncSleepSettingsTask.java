/*
 * Pushes the sleep screen's settings to the selected light as a chain of four requests: the time
 * value, the channel with the music and taste names for item 901, the play timer, and the channel
 * slot JSON. Each step is sent only after the previous one succeeded. The first complete pass
 * removes the light's id from showactivity.ignoredAlarmIds. The sync handler then receives 200, or
 * 500 after three failed passes or any exception.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;
import com.google.gson.JsonPrimitive;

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
          // A retry sends the steps that already succeeded again, and getTimeValue is called
          // afresh on each pass.
          Messages timeMessages = new Messages();
          TLVInfo timeInfo = new TLVInfo();
          timeInfo.tagvalue = new int[]{0x45};
          timeInfo.tag = new int[]{0x40};
          // getTimeValue() is inserted without quoting, so its text must already be valid JSON,
          // such as a number.
          timeInfo.json = "{\"time\":"
                  + activity.getTimeValue() + "}";
          timeMessages.info = timeInfo;
          timeMessages.flags = new int[]{128};
          timeMessages.sourceId = Long
                  .parseLong(SettingsHelper
                          .getPhone(activity));
          // An out-of-range selectedIndex or a non-numeric stored phone number throws out of the
          // loop. The job then ends with 500 at once, with no further attempt.
          timeMessages.destinationId = LightConnections.connections.get(activity.selectedIndex).ledid;

          Object[] timeResult = LightConnections.sendMessage(activity.selectedIndex,
                  timeMessages, true);

          if ((Boolean) timeResult[0]) {
            Messages channelMessages = new Messages();
            TLVInfo channelInfo = new TLVInfo();
            channelInfo.tagvalue = new int[]{0x64};
            channelInfo.tag = new int[]{0x40};
            String musicName = "";
            // The music name comes from the selected light's music dialog if there is one.
            // Otherwise it comes from the music stored in that light's alarm info. Otherwise it
            // stays empty.
            if (activity.musicDialogs
                    .get(activity.selectedIndex) != null) {
              musicName = activity.musicDialogs
                      .get(activity.selectedIndex)
                      .getMusicFileName();
            } else {
              if (activity.alarmLists
                      .get(activity.selectedIndex).info != null
                      && activity.alarmLists
                      .get(activity.selectedIndex).info.music != null) {
                musicName = activity.alarmLists
                        .get(activity.selectedIndex).info.music;
              }
            }
            // An empty name leaves out the musicname key instead of sending an empty string.
            // tastename is always sent.
            if (musicName.length() > 0) {
              // musicName and the taste name go into the JSON as JSON strings, escaped by Gson.
              channelInfo.json = "{\"channel\":{\"indexItem\":901,\"musicname\":"
                      + new JsonPrimitive(musicName)
                      + ",\"tastename\":"
                      + new JsonPrimitive(activity.tasteNameProvider.getSelectedTaste())
                      + "}}";
            } else {
              channelInfo.json = "{\"channel\":{\"indexItem\":901,"
                      + "\"tastename\":"
                      + new JsonPrimitive(activity.tasteNameProvider.getSelectedTaste())
                      + "}}";
            }
            channelMessages.info = channelInfo;
            channelMessages.flags = new int[]{128};
            channelMessages.sourceId = Long
                    .parseLong(SettingsHelper
                            .getPhone(activity));
            channelMessages.destinationId = LightConnections.connections.get(
                    activity.selectedIndex).ledid;

            Object[] channelResult = LightConnections.sendMessage(activity.selectedIndex,
                    channelMessages, true);

            if ((Boolean) channelResult[0]) {
              Messages timerMessages = new Messages();
              TLVInfo timerInfo = new TLVInfo();
              timerInfo.tagvalue = new int[]{0x43};
              timerInfo.tag = new int[]{0x40};
              // getPlayTimer() is also inserted without quoting, so its text must be valid JSON.
              timerInfo.json = "{\"pltmr\":"
                      + activity.getPlayTimer() + "}";
              timerMessages.info = timerInfo;
              timerMessages.flags = new int[]{128};
              timerMessages.sourceId = Long
                      .parseLong(SettingsHelper
                              .getPhone(activity));
              timerMessages.destinationId = LightConnections.connections.get(
                      activity.selectedIndex).ledid;

              Object[] timerResult = LightConnections.sendMessage(
                      activity.selectedIndex, timerMessages,
                      true);

              if ((Boolean) timerResult[0]) {

                Messages slotsMessages = new Messages();
                TLVInfo slotsInfo = new TLVInfo();
                slotsInfo.tagvalue = new int[]{0x61};
                slotsInfo.tag = new int[]{0x40};
                // The whole body of the slots request is the text returned by getChannelsJson(),
                // used as it is.
                slotsInfo.json = activity.getChannelsJson();
                slotsMessages.info = slotsInfo;
                slotsMessages.flags = new int[]{128};
                slotsMessages.sourceId = Long
                        .parseLong(SettingsHelper
                                .getPhone(activity));
                slotsMessages.destinationId = LightConnections.connections.get(
                        activity.selectedIndex).ledid;

                Object[] slotsResult = LightConnections.sendMessage(
                        activity.selectedIndex,
                        slotsMessages, true);

                if ((Boolean) slotsResult[0]) {
                  // The ledid is converted to a string for the removal, so this only matches
                  // entries stored in ignoredAlarmIds as strings.
                  showactivity.ignoredAlarmIds
                          .remove(LightConnections.connections
                                  .get(activity.selectedIndex).ledid
                                  + "");

                  success = true;
                  // Leaves the loop after the first complete pass, so later attempts are skipped.
                  break;
                }
              }
            }
          }
        }
        // success is true only if the fourth request succeeded in some pass.
        if (success) {
          msg.what = 200;
        } else {
          msg.what = 500;
        }
      } catch (Exception e) {
        System.out.println("=============saveHandler====1121==========="+e.toString());
        msg.what = 500;
      }
      activity.syncHandler.sendMessage(msg);
    }
  }
