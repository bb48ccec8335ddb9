/*
 * Handles the result of saving the sleep settings. The progress indicator is hidden for every
 * code. Code 200 calls persistSettings and then refreshAfterSave, in that order. Code 500 shows a
 * fixed failure toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

class SaveResultHandler extends Handler {
  final SleepAcitivity activity;
  SaveResultHandler(SleepAcitivity activity){this.activity=activity;}
        @Override
        public void handleMessage(Message msg) {
            activity.hideProgress();
            switch (msg.what) {
                case 200:
                    activity.persistSettings();
                    activity.refreshAfterSave();
                    break;
                case 500:
                    activity.showToast("\u4fe1\u606f\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    break;
                default:
                    break;
            }
        }
    };
