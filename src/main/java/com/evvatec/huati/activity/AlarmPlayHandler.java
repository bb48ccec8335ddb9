/*
 * Handles playback results for the sleep screen. Code 200 marks the alarm of the selected light as
 * no longer playing and redraws the screen. Code 500 shows a fixed network-error toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class AlarmPlayHandler extends Handler {
  final SleepAcitivity activity;
  AlarmPlayHandler(SleepAcitivity activity){this.activity=activity;}
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
            // The bounds check keeps get() from throwing when selectedIndex is past the end of the
            // list.
            if (activity.selectedIndex < activity.alarmLists.size()) {
                activity.alarmLists.get(activity.selectedIndex).isPlay = false;

                activity.refreshView();
            }

                    break;
                case 500:
                    activity.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    break;
                default:
                    break;
            }
        }
    };
