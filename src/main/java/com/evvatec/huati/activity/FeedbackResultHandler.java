/*
 * Receives the outcome of a feedback submission and always hides the progress indicator first. For
 * 200 it reads the RegBackinfo reply: code 0 closes the feedback popup and shows a fixed success
 * toast, and any other code shows the cause text from the reply. For 500 it shows a fixed failure
 * toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.RegBackinfo;

class FeedbackResultHandler extends Handler {
  final SettingAcitivity activity;
  FeedbackResultHandler(SettingAcitivity activity){this.activity=activity;}
        @Override
        public void handleMessage(Message msg) {
            activity.hideProgress();
            switch (msg.what) {
                case 200:
                    RegBackinfo regBackinfo = (RegBackinfo) msg.obj;
                    // A 200 result with a null body shows no toast at all.
                    if (regBackinfo != null) {
                        if (regBackinfo.code == 0) {
                            if (activity.feedPopup != null) {
                                activity.feedPopup.dismiss();
                                activity.feedPopup = null;
                            }
                            activity.showToast("\u53cd\u9988\u6210\u529f~~");
                        } else {
                            // Concatenating an empty string turns a null cause into the text
                            // "null" instead of passing null to showToast.
                            activity.showToast(regBackinfo.cause
                                    + "");
                        }
                    }
                    break;
                case 500:
                    activity.showToast("\u53cd\u9988\u5931\u8d25~~");
                    break;
                default:
                    break;
            }
        }
    }
