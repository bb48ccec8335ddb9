/*
 * Reports the outcome of starting playback on a light, with the light's index in arg1. Only
 * results for the selected light act: 200 redraws the screen and 500 shows a fixed network-error
 * toast. Results for other lights are ignored.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class StartPlayHandler extends Handler {
  final SleepAcitivity activity;
  StartPlayHandler(SleepAcitivity activity){this.activity=activity;}
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    if (activity.selectedIndex == msg.arg1) {
                  activity.refreshView();
              }
                    break;
                case 500:
                    if (activity.selectedIndex == msg.arg1) {
                        activity.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                    break;

                default:
                    break;
            }
        }
    };
