/*
 * Handler that the sleep screen messages 100 ms after onCreate to show its guide popup over
 * leftLayout. The activity's inflater and leftLayout must be set before the message is handled.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.R;
import com.evvatec.huati.util.GuidePopup;

/**
 * Shows the wake guide.
 */
class SleepGuideHandler extends Handler {
  final SleepAcitivity activity;
  SleepGuideHandler(SleepAcitivity activity){this.activity=activity;}
        @Override
        public void handleMessage(Message msg) {

            // This runs for any message, whatever its what. showGuideOnce receives the key 2 and
            // the wake drawable.
            GuidePopup
                    .showGuideOnce(
                            2,
                            activity.inflater,
                            R.drawable.guide_wake,
                            activity.leftLayout,
                            SleepAcitivity.appContext);
        };
    };
