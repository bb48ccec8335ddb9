package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the view when a reply for the selected light arrives.
 */
class StartPlayHandler extends Handler {
  final SleepAcitivity activity;
  StartPlayHandler(SleepAcitivity activity){this.activity=activity;}
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // Replies for other lights are dropped. Selection may have moved while the
                    // request was running.
                    if (activity.selectedIndex == msg.arg1) {
                  activity.refreshView();
              }
                    break;

                default:
                    break;
            }
        }
    };
