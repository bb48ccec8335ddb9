/*
 * Runs in the background. It puts the stored phone number and the feedback text into a JSON body,
 * sends it over the shared persistent channel and reports the outcome to the settings screen's
 * feedback handler.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.FeedBackInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/**
 * Sends the feedback text as a 0x40/0x25 message and posts 200 (with the RegBackinfo) or 500 to
 * feedbackHandler.
 */
class FeedbackSendTask implements Runnable {
  final SettingAcitivity activity;
  private final String content;
  FeedbackSendTask(SettingAcitivity activity,String content){this.activity=activity;this.content=content;}
        @Override
        public void run() {
            // The same Message is filled on every path, so each run posts exactly one result, even
            // after an exception.
            Message msg = new Message();
            try {
                FeedBackInfo feedBackInfo = new FeedBackInfo();
                feedBackInfo.username = SettingsHelper
                        .getPhone(SettingAcitivity.appContext);
                feedBackInfo.content = content;
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                String info = gson.toJson(feedBackInfo);
                TLVInfo tlvInfo = new TLVInfo();
                tlvInfo.tagvalue = new int[]{0x25};
                tlvInfo.tag = new int[]{0x40};
                tlvInfo.json = info;
                Messages messages = new Messages();
                messages.info = tlvInfo;
                messages.flags = new int[]{128};

                // The returned array's first element is read as a Boolean success flag. On
                // success, its second element is read as the reply Messages.
                Object[] result = PersistentMessageChannel.getInstance().sendMessage(
                        messages, true);

                if ((Boolean) result[0]) {
                    msg.what = 200;
                    Messages m = (Messages) result[1];
                    // If the reply JSON cannot be parsed, or the reply has no info, the code
                    // throws into the catch and the result becomes 500.
                    msg.obj = gson.fromJson(m.info.json,
                            RegBackinfo.class);
                } else {
                    msg.what = 500;
                }
            } catch (Exception e) {
                msg.what = 500;
            }
            activity.feedbackHandler.sendMessage(msg);
        }
    }
