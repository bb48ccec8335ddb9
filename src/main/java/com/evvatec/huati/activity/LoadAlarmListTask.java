/*
 * Fetches one light's alarm setup with two requests and stores it in the sleep screen's list for
 * that light. The first request asks for the alarm list and the second for the item list; the
 * replies are parsed only when both succeed. Alarms are kept only for index values 8 to 14. The
 * item with indexItem 901 is attached as the list's info, and the result replaces the entry at the
 * light's index. The handler always receives arg1 set to the index, with 200 or 500.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.AlarmInfo;
import com.evvatec.huati.entity.AlarmList;
import com.evvatec.huati.entity.ChannelInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadAlarmListTask implements Runnable {
  final SleepAcitivity activity;
  private final int index;
  LoadAlarmListTask(SleepAcitivity activity,int index){this.activity=activity;this.index=index;}
    @Override
    public void run() {
      Message msg = new Message();
      try {
        Messages messages1 = new Messages();
        TLVInfo info = new TLVInfo();
        info.tagvalue = new int[]{0x4A};
        info.tag = new int[]{0x40};
        info.json = "{\"get\":\"alarmlist\"}";
        messages1.info = info;
        messages1.sourceId = Long
                .parseLong(SettingsHelper
                        .getPhone(activity));
        messages1.destinationId = LightConnections.connections.get(index).ledid;
        messages1.flags = new int[]{128};

        Object[] result = LightConnections.sendMessage(index,
                messages1, true);

        // The item request is sent only if the alarm request succeeded. Either failure gives 500
        // and leaves alarmLists unchanged.
        if ((Boolean) result[0]) {
          Messages messages2 = new Messages();
          TLVInfo info2 = new TLVInfo();
          info2.tagvalue = new int[]{0x4A};
          info2.tag = new int[]{0x40};
          info2.json = "{\"get\":\"itemlist\"}";
          messages2.info = info2;
          messages2.sourceId = Long
                  .parseLong(SettingsHelper
                          .getPhone(activity));
          messages2.destinationId = LightConnections.connections.get(index).ledid;
          messages2.flags = new int[]{128};

          Object[] result2 = LightConnections.sendMessage(index,
                  messages2, true);
          if ((Boolean) result2[0]) {
            msg.what = 200;
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

            AlarmList alarmList = gson.fromJson(
                    ((Messages) result[1]).info.json,
                    AlarmList.class);
            // A null or empty list is not filtered. Otherwise only indexAlarm values 8 to 14
            // inclusive are kept: for example, entries 3, 8, 14 and 15 leave 8 and 14.
            if (alarmList != null
                    && alarmList.alarmList != null
                    && alarmList.alarmList.size() > 0) {
              List<AlarmInfo> listAlarm = new ArrayList<AlarmInfo>();
              for (int i = 0; i < alarmList.alarmList
                      .size(); i++) {
                int indexAlarm = alarmList.alarmList
                        .get(i).indexAlarm;
                if (indexAlarm == 8
                        || indexAlarm == 9
                        || indexAlarm == 10
                        || indexAlarm == 11
                        || indexAlarm == 12
                        || indexAlarm == 13
                        || indexAlarm == 14) {
                  listAlarm
                          .add(alarmList.alarmList
                                  .get(i));
                }
              }
              alarmList.alarmList = listAlarm;
            }

            // The item reply must be a JSON object with an itemList array. A missing key makes
            // org.json throw, and the result becomes 500.
            JSONArray jsonArr = new JSONObject(
                    ((Messages) result2[1]).info.json)
                    .getJSONArray("itemList");
            List<ChannelInfo> items = new ArrayList<ChannelInfo>();
            for (int i = 0; i < jsonArr.length(); i++) {
              ChannelInfo channelInfo = gson.fromJson(
                      jsonArr.getString(i),
                      ChannelInfo.class);

              items.add(channelInfo);
            }
            // Only the first item with indexItem 901 is used. If there is none, info keeps
            // whatever was parsed from the alarm reply.
            for (int k = 0; k < items.size(); k++) {
              if (items.get(k).indexItem == 901) {
                alarmList.info = items.get(k);
                break;
              }
            }

            // Removing and then adding at the same index replaces the entry in place. If
            // alarmLists has no element at that index, remove throws and the result becomes 500.
            activity.alarmLists.remove(index);
            activity.alarmLists.add(index, alarmList);
          } else {
            msg.what = 500;
          }
        } else {
          msg.what = 500;
        }
      } catch (Exception e) {
                  System.out.println("=============saveHandler====1121==========="+e.toString());
        msg.what = 500;
      }
      // arg1 is set on every path so the handler can tell which light the result belongs to.
      msg.arg1 = index;
      activity.alarmListHandler.sendMessage(msg);
    }
  }
