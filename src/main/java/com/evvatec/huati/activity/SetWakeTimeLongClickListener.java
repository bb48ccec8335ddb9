/*
 * Long-press shortcut on the sleep screen that sets the alarm to one minute from now. It ticks the
 * checkbox for that day, shows the weekday selection, sets the alarm state to 1, moves both wheels
 * to the new time and updates the wake time.
 */
package com.evvatec.huati.activity;

import android.view.View;

import com.evvatec.huati.util.DateUtil;
import com.evvatec.huati.util.PreferenceUtil;

import java.util.Calendar;
import java.util.Date;

class SetWakeTimeLongClickListener implements View.OnLongClickListener {
  final SleepAcitivity activity;
  SetWakeTimeLongClickListener(SleepAcitivity activity){this.activity=activity;}
        @Override
        public boolean onLongClick(View v) {
            int hour = Integer.parseInt(DateUtil.currentHour());
            int minute = Integer.parseInt(DateUtil.currentMinute()) + 1;
            // The minute rolls over into the hour: 14:59 gives 15:00, and 23:59 gives hour (23 +
            // 1) % 24 = 0 with minute 0.
            if (minute == 60) {
                hour = (hour + 1) % 24;
                minute = 0;
            }

            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            Calendar wakeTime = Calendar.getInstance();
            wakeTime.set(now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
            // The weekday is counted from 1 (Monday), so the checkbox index is one less; 0:00 is
            // tomorrow's.
            int weekDay = PreferenceUtil.currentWeekDay();
            if (hour == 0 && minute == 0) {
                // Example: weekday 7 at 23:59 becomes 7 % 7 + 1 = 1, so checkbox index 0 is
                // ticked. This assumes checkBoxes has at least seven entries.
                weekDay = weekDay % 7 + 1;
            }
            activity.checkBoxes.get(weekDay - 1).setChecked(true);
            activity.showWeekDays();
            activity.stateView.setState(1);
            activity.alarmState = 1;
            activity.hourWheel.setNoposition(hour);
            activity.minuteWheel.setNoposition(minute);
            activity.updateWakeTime();
            // Returning false leaves the long press unconsumed, so Android may still deliver a
            // normal click afterwards.
            return false;
        }
    };
