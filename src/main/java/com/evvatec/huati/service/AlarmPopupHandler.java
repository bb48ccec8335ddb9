/*
 * Handles two message codes on the handler's thread. Code 200 carries a lamp status parsed by
 * LedStatusTask and records an alarm when that lamp is playing one of two music indices. Code
 * 1003, posted by addAlarm, marks the alarm as shown, broadcasts the alarm action, takes a wake
 * lock and opens showactivity with the current alarm list.
 */
package com.evvatec.huati.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.activity.showactivity;
import com.evvatec.huati.entity.RgbwInfo;
import com.evvatec.huati.util.WakeLockHelper;

class AlarmPopupHandler extends Handler {
    final AlarmService service;

    AlarmPopupHandler(AlarmService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 添加到闹钟列表
            case 200:
                RgbwInfo info = (RgbwInfo) msg.obj;
                if (info != null) {
                    // Only music index 900 or 901 counts, and either displayStatus or musicStatus
                    // must equal "playing"; a null status is skipped, not compared.
                    if ((info.itemMusicIndex == 900 || info.itemMusicIndex == 901)
                            && (((info.displayStatus != null && (info.displayStatus
                            .equals("playing")))) || (info.musicStatus != null && info.musicStatus
                            .equals("playing")))) {
                        // The ledid arrives as hexadecimal text, e.g. "1A" parses to 26 and is
                        // passed on as the decimal string "26", the form addAlarm compares.
                        long ledid = Long.parseLong(info.ledid, 16);
                        service.addAlarm(ledid + "", info.itemMusicIndex);
                    }
                }
                break;
            case 1003:
                // Set first, so that addAlarm posts any further 1003 with its 200 ms delay.
                service.alarmShown = true;
                Intent intent = new Intent();
                intent.setAction("com.evvatec.huati.alarm");
                service.sendBroadcast(intent);
                WakeLockHelper.acquireWakeLock(service);

                Intent show = new Intent(service, showactivity.class);
                show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                // The list goes into the bundle as a Serializable; each entry is a [ledid,
                // musicIndex] pair of strings.
                bundle.putSerializable("alarmlist", service.alarmList);
                show.putExtras(bundle);
                service.startActivity(show);
                break;
        }
    }
}
